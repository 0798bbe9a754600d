/*
 * Handler that reacts to any message by refreshing the owning info page's storage text, ignoring
 * the message's fields.
 */
package com.cyvelia.song.mobile.beberhymes.fragment;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

	final InfoCenterFragment owner;

	RefreshHandler(InfoCenterFragment f) {
		this.owner = f;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.updateMemoryInfo();
	}

}
