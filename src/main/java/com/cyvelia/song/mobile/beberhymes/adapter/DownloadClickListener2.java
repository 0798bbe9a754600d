/*
 * Handles a row's download button. A video already in the download store only gets a toast and a
 * refresh. One whose id is in AppState.downloaders is ignored. Any other video starts a
 * DownloadRunnable2 on the shared ThreadPool.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;

class DownloadClickListener2 implements View.OnClickListener {
	final CollectListAdapter adapter;
	private final int position;

	DownloadClickListener2(CollectListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * Nothing happens without a connected network; with one, the toast and refresh come before the
	 * runnable is queued.
	 */
	private void startDownload(int index) {
		boolean isNetworkConnected = adapter.isNetworkConnected();

		if (isNetworkConnected) {
			BebeToast toast = new BebeToast(adapter.context);
			toast.setText(
					adapter.context.getResources().getString(R.string.play_down));
			toast.show();
			adapter.notifyDataSetChanged();
			ThreadPool.getInstance().execute(
					new DownloadRunnable2(this, index));
		}
	}

	@Override
	public void onClick(View v) {
		// The download-store check comes first, so a stored video gets the downloaded toast even
		// if its id is also in AppState.downloaders.
		if (this.adapter.downloadStore
				.hasVideoResult(this.adapter.videos.get(position))) {
			BebeToast toast = new BebeToast(adapter.context);
			toast.setText(adapter.context.getResources().getString(
					R.string.download_info_downloaded));
			toast.show();
			adapter.notifyDataSetChanged();
		} else if (!AppState.downloaders.containsKey(adapter.videos.get(position).getId())) {
			startDownload(position);
		}
	}

}
