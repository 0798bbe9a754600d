/*
 * Keeps CollectAudioFragment's Messenger in step with the MediaPlayer service binding: it wraps
 * the binder on connect and clears it on disconnect, so sendPlayerMessage drops messages while
 * unbound.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class CollectServiceConnection implements ServiceConnection {
	final CollectAudioFragment fragment;

	CollectServiceConnection(CollectAudioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		fragment.messenger = new Messenger(binder);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		fragment.messenger = null;
	}
}
