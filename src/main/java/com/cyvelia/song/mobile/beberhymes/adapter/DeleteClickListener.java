/*
 * Deletes a row's track from the play-history store and from the adapter's list, refreshes the
 * list, then sends empty message 1004 to the adapter's handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.view.View;

/**
 * 删除按钮监听
 */
class DeleteClickListener implements View.OnClickListener {
	final RecentlyPlayAdapter owner;
	private final int position;

	DeleteClickListener(RecentlyPlayAdapter owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.recentManager.deleteRecord(owner.tracks.get(position));
		owner.tracks.remove(position);
		owner.notifyDataSetChanged();
		owner.handler.sendEmptyMessage(1004);
	}
}
