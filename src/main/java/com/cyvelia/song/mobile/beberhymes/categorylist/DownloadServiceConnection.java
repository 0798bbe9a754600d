/*
 * Keeps DownloadFragment2's serviceMessenger in step with the MediaPlayer service binding: it
 * wraps the binder on connect and clears it on disconnect, so sendPlayerMessage drops messages
 * while unbound.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class DownloadServiceConnection implements ServiceConnection {
	final DownloadFragment2 fragment;

	DownloadServiceConnection(DownloadFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		fragment.serviceMessenger = new Messenger(binder);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		fragment.serviceMessenger = null;
	}
}
