/*
 * Wraps the bound service's binder in a Messenger stored on AudioDetailActivity and resets it to
 * null on disconnect, so code sending through serviceMessenger has to allow for null.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class AudioDetailServiceConnection implements ServiceConnection {

    final AudioDetailActivity activity;

    AudioDetailServiceConnection(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        activity.serviceMessenger = new Messenger(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceMessenger = null;
    }

}
