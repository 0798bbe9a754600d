/*
 * Keeps the activity's serviceMessenger tied to the bound player service. It wraps the binder in a
 * Messenger on connect and sets it to null on disconnect, so anything sending through it must
 * allow for null.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Messenger;

class PlayerServiceConnection implements ServiceConnection {

    final AudioPlayerActivity activity;



    PlayerServiceConnection(AudioPlayerActivity activity) {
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
