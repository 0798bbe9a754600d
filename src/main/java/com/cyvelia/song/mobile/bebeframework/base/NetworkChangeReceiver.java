/*
 * On every broadcast received, asks the owning activity whether the network is connected and, if
 * not, has it show its network tip.
 */
package com.cyvelia.song.mobile.bebeframework.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {
	final BaseFragmentActivity activity;

	NetworkChangeReceiver(BaseFragmentActivity baseFragmentActivity) {
		activity = baseFragmentActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (!activity.isNetworkConnected()) {
			activity.showNetworkTip();
		}
	}
}
