/*
 * Handler given to the collect list's TrackListAdapter; it reacts only to message 1004, showing
 * the fragment's empty view when tracks has no entries, and ignores every other code.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CollectHandler2 extends Handler {
	final CollectAudioFragment fragment;

	CollectHandler2(CollectAudioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1004: // show the empty view once the list is empty
			if (fragment.tracks.size() < 1) {
				fragment.emptyView.setVisibility(View.VISIBLE);
			}
			break;
		default:
			break;
		}
	}
}
