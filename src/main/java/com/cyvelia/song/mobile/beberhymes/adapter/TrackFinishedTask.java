/*
 * Runnable posted once a track download completes. It sets the row's status to the finished label
 * and asks VideoListAdapter2 to redraw, so every row is rebound from the download store.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.R;

class TrackFinishedTask implements Runnable {
	final TrackProgressTicker owner;
	private final TrackItemHolder holder;
	TrackFinishedTask(TrackProgressTicker ticker, TrackItemHolder holder){
		this.owner=ticker;
		this.holder=holder;
	}
	@Override
	public void run() {
		holder.statusText.setText(owner.adapter.context.getResources().getString(R.string.download_tast_state_finished));
		owner.adapter.notifyDataSetChanged();
	}
}
