/*
 * Starts the owning audio fragment's panel animation when the play-start broadcast arrives; any
 * other action is ignored.
 */
package com.cyvelia.song.mobile.beberhymes.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AudioStartReceiver extends BroadcastReceiver {

	final AudioHomeFragment owner;

	AudioStartReceiver(AudioHomeFragment f) {
		this.owner = f;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if("com.cyvelia.song.onStart".equals(action)){
			owner.audioPanelView.startAnimation(owner.panelAnimation);
		}
	}

}
