/*
 * Removes a track from the collection when its cancel button is tapped. The collect store drops
 * the track, a toast confirms it, the row leaves the adapter's list, the list redraws, and message
 * 1004 goes to the adapter's handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;

class TrackCollectCancelListener implements View.OnClickListener {
    private final int position;
    final TrackListAdapter adapter;

    TrackCollectCancelListener(TrackListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Logger2.log(CollectListAdapter.class, "取消收藏成功:"
                + adapter.collectStore.removeTrack(adapter.tracks
                .get(position)));
        BebeToast toast = new BebeToast(adapter.context);
        toast.setText(adapter.context.getResources().getString(R.string.cancel_collect_success));
        toast.show();
        // The list removal comes after the store removal, which still needs tracks.get(position)
        // to return this track.
        adapter.tracks.remove(position);
        adapter.notifyDataSetChanged();
        adapter.handler.sendEmptyMessage(1004);
    }

}
