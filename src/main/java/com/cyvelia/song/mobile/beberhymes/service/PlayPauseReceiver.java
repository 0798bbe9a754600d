/*
 * Toggles the shared controller between pause and resume on the play broadcast, the same as
 * command 5 in ControlHandler.
 */
package com.cyvelia.song.mobile.beberhymes.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PlayPauseReceiver extends BroadcastReceiver {

    final MediaPlayer player;

    PlayPauseReceiver(MediaPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.cyvelia.song.backgroundplay".equals(intent.getAction())) {
            // 切换播放/暂停
            if (MediaPlayer.controller.isPlaying()) {
                MediaPlayer.controller.pause();
            } else {
                MediaPlayer.controller.resume();
            }
        }
    }
}
