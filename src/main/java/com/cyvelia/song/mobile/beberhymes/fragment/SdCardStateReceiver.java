/*
 * Turns any broadcast it receives into an empty message for the owning fragment's refresh handler,
 * so the storage text is updated on the handler's thread rather than inside onReceive.
 */
package com.cyvelia.song.mobile.beberhymes.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SdCardStateReceiver extends BroadcastReceiver {
	final InfoCenterFragment owner;

	SdCardStateReceiver(InfoCenterFragment f) {
		this.owner = f;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		owner.refreshHandler.sendEmptyMessage(0);
	}
}
