/*
 * Starts a download for a row's track unless it is already recorded as downloaded, in which case a
 * toast says so, or a downloader is already registered for its track id. Downloads begin only
 * while a network is connected, and the work runs as a DownloadRunnable on the shared ThreadPool.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.ThreadPool;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;

/**
 * 下载按钮监听
 */
class DownloadClickListener implements View.OnClickListener {
	final RecentlyPlayAdapter owner;
	private final int position;

	DownloadClickListener(RecentlyPlayAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	/**
	 * 开始下载
	 * 
	 * @param position
	 *            在Adapter中的位置
	 */
	private void startDownload(int position) {
		// With no connected network the click does nothing and shows no message.
		if (owner.isNetworkAvailable()) {
			BebeToast toast = new BebeToast(owner.context);
			toast.setText(owner.context.getResources().getString(R.string.play_down));
			toast.show();
			owner.notifyDataSetChanged();
			ThreadPool.getInstance().execute(new DownloadRunnable(this, position));
		}
	}

	@Override
	public void onClick(View v) {
		if (owner.downloadManager.hasAudioResult(owner.tracks.get(position))) {
			BebeToast toast = new BebeToast(owner.context);
			toast.setText(owner.context.getResources().getString(R
					.string.download_info_downloaded));
			toast.show();
			return;
		}
		if (!AppState.downloaders.containsKey(owner.tracks.get(position).getTrackId()))
			startDownload(position);
	}
}
