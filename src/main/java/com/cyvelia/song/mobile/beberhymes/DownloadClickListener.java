/*
 * Starts a download for the track in its row, unless the track already has a downloaded audio
 * result or AppState.downloaders already holds a downloader for its track id.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

class DownloadClickListener implements View.OnClickListener {
    final TrackListAdapter adapter;
    private final TrackViewHolder holder;
    private final int position;

    DownloadClickListener(TrackListAdapter adapter, TrackViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.swipeLayout.close();
        TrackBean bean = adapter.tracks.get(position);
        // Both checks prevent a second download of the same track. If either one matches, nothing
        // is started and only the already-downloaded toast appears.
        if (!adapter.activity.downloadManager.hasAudioResult(bean) && !AppState.downloaders.containsKey(bean.getTrackId())) {
            // The row's position and bean go to the activity, which starts the download, and the
            // toast confirms that it has begun.
            adapter.activity.downloadTrack(position, bean);
            adapter.activity.adapter.notifyDataSetChanged();
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(R.string.play_down);
            toast.show();
        } else {
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(R.string.download_info_downloaded);
            toast.show();
        }
    }
}
