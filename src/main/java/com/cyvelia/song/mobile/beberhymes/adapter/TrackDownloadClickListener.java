/*
 * Starts a track download from the download button in a row. onClick lets only a track that is
 * neither recorded as downloaded nor keyed in AppState.downloaders reach startDownload.
 * startDownload toasts, refreshes the list and hands a TrackDownloadRunnable to the shared
 * ThreadPool, so the copy or download starts away from the click handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;

class TrackDownloadClickListener implements View.OnClickListener {
    private final int position;
    final TrackListAdapter adapter;

    TrackDownloadClickListener(TrackListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    private void startDownload(int index) {
        // With no connected network the tap has no effect, and no toast or message appears.
        if (adapter.isNetworkAvailable()) {
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(adapter.context.getResources().getString(R.string.play_down));
            toast.show();
            adapter.notifyDataSetChanged();
            // The runnable is given this listener so that it can reach the adapter's tracks,
            // preferences, context and stores from the pool thread.
            ThreadPool.getInstance().execute(
                    new TrackDownloadRunnable(this, index));
        }
    }

    @Override
    public void onClick(View view) {
        // A track that is already downloaded gets a toast and a list refresh, with no new
        // download; one that is downloading is left to its downloader.
        boolean hasDownloaded = adapter.downloadStore
                .hasAudioResult(adapter.tracks.get(position));
        if (hasDownloaded) {
            BebeToast toast = new BebeToast(adapter.context);
            toast.setText(adapter.context.getResources().getString(R.string.download_info_downloaded));
            toast.show();
            adapter.notifyDataSetChanged();
        } else if (!AppState.downloaders.containsKey(adapter.tracks.get(position).getTrackId())) {
            startDownload(position);
        }
    }

}
