/*
 * Keeps the mediaMessenger field of RecentPlayFragment2 in step with the media service binding. It
 * wraps the service binder in a Messenger on connect and sets the field to null on disconnect,
 * which is why sendCommand checks for null before sending.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class MessengerConnection implements ServiceConnection {

    private final RecentPlayFragment2 fragment;

    MessengerConnection(RecentPlayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        fragment.mediaMessenger = new Messenger(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        fragment.mediaMessenger = null;
    }
}
