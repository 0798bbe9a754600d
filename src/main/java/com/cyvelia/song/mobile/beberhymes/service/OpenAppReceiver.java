/*
 * Starts a fixed activity when the "com.cyvelia.song.open" broadcast arrives; it is registered
 * only while a client is bound.
 */
package com.cyvelia.song.mobile.beberhymes.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvelia.song.mobile.beberhymes.BaiduVideoViewActivity;

class OpenAppReceiver extends BroadcastReceiver {

    final MediaPlayer player;

    OpenAppReceiver(MediaPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.cyvelia.song.open".equals(intent.getAction())) {
            Intent i = new Intent(context, BaiduVideoViewActivity.class);
            // The receiver's context is not an Activity, so startActivity needs the new-task flag
            // here.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }
}
