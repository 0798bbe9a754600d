/*
 * Runnable posted after a VideoListAdapter row's download completes. It writes the finished label
 * into the row and sends message 1001 to the adapter's handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.R;

class VideoFinishedTask implements Runnable {
	final VideoProgressTicker owner;
	private final VideoItemHolder holder;
	VideoFinishedTask(VideoProgressTicker ticker, VideoItemHolder holder){
		this.owner=ticker;
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.statusText.setText(owner.owner.context.getResources().getString(R.string.download_tast_state_finished));
		owner.owner.handler.sendEmptyMessage(1001);
	}
}
