/*
 * Starts a video download from a download button in VideoListAdapter3. The downloaded check reads
 * the adapter's downloadRecord store, and the in-progress check looks up the video id in
 * AppState.downloaders. startDownload needs a connected network, then toasts, refreshes the list
 * and hands a VideoDownloadRunnable2 to the shared ThreadPool.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;

class VideoDownloadClickListener implements View.OnClickListener {
    private final int position;
    final VideoListAdapter3 adapter;

    VideoDownloadClickListener(VideoListAdapter3 adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    private void startDownload(int position) {
        // Without a connected network nothing happens and no message is shown.
        if (adapter.isNetworkAvailable()) {
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(adapter.context.getResources().getString(R.string.play_down));
            toast.show();
            adapter.notifyDataSetChanged();
            ThreadPool tpool = ThreadPool.getInstance();
            // The runnable keeps this listener to reach the adapter's videos, preferences, context
            // and stores from the pool thread.
            tpool.execute(new VideoDownloadRunnable2(this, position));
        }
    }

    @Override
    public void onClick(View v) {
        // A video that is already downloaded only gets a toast. No second download starts, nor
        // one for a video that is downloading.
        boolean inDownloadedList = adapter.downloadRecord.hasVideoResult(adapter.videos.get(position));
        if (inDownloadedList) {
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(adapter.context.getResources().getString(R.string.download_info_downloaded));
            toast.show();
        } else if (!AppState.downloaders.containsKey(adapter.videos.get(position).getId())) {
            startDownload(position);
        }
    }

}
