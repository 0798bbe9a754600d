/*
 * Returns one download row to its finished look once a download completes.
 * DownloadProgressListener2 posts it to the row's ProgressHandler. It stops further progress
 * updates for the row, shows the total size, hides the bar and state text, and refreshes the
 * adapter.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.util.FormatUtils;

class ResetItemRunnable implements Runnable {
	final DownloadProgressListener2 listener;
    ResetItemRunnable(DownloadProgressListener2 listener2,
			DownloadViewHolder holder2, VideoBean video2) {
		this.listener = listener2;
		this.holder = holder2;
		this.video = video2;
	}

	private final DownloadViewHolder holder;
    private final VideoBean video;

	@Override
	public void run() {
        // Cleared first so that any onProgress callback after this point sends nothing.
        holder.downloading = false;
		holder.progressText.setVisibility(View.VISIBLE);
		holder.progressText.setText(FormatUtils.formatFileSize(video.getTotalSize()));
		holder.progressBar.setVisibility(View.GONE);
		holder.stateText.setVisibility(View.GONE);
		// Refreshing makes getView rebind the row from AppState, where a video no longer in
		// downloadTasks shows its total size.
		listener.adapter.notifyDataSetChanged();
	}
}
