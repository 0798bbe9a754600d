/*
 * Refreshes the player's now-playing display when the "com.cyvelia.song.onStart" broadcast
 * arrives. Other actions are ignored, and calling equals on the literal also copes with a null
 * action.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StartBroadcastReceiver extends BroadcastReceiver {

    final AudioPlayerActivity activity;


    StartBroadcastReceiver(AudioPlayerActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        if("com.cyvelia.song.onStart".equals(action)){
            activity.updateNowPlaying();
        }

    }
}
