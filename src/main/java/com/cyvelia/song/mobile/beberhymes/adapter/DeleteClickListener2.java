/*
 * Deletes one row from the video list. The adapter's play-record store drops the video first, then
 * the list entry goes, the list redraws, and message 1004 is sent to the adapter's handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

class DeleteClickListener2 implements View.OnClickListener {
    final VideoListAdapter3 adapter;
    private final int position;

    DeleteClickListener2(VideoListAdapter3 adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This must run before remove, which shifts later positions down by one.
        adapter.downloadStore.deleteRecord(adapter.videos.get(position));
        adapter.videos.remove(position);
        adapter.notifyDataSetChanged();
        adapter.handler.sendEmptyMessage(1004);
    }

}
