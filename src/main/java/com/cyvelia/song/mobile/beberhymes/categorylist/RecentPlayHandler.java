/*
 * Handler given to VideoListAdapter3 for the history list; it reacts only to message 1004, showing
 * the empty view when videos is empty, and ignores every other code.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecentPlayHandler extends Handler {
	final RecentPlayFragment fragment;

	RecentPlayHandler(RecentPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1004: // show the empty view once the list is empty
			if (fragment.videos.size() < 1) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
