/*
 * Turns the previous-track broadcast into message 2 on the service's PlaybackHandler; it is
 * registered only while a client is bound.
 */
package com.cyvelia.song.mobile.beberhymes.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;

class PrevTrackReceiver extends BroadcastReceiver {

    final MediaPlayer player;

    PrevTrackReceiver(MediaPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.cyvelia.song.backgroundprev".equals(intent.getAction())) {
            // Ignored while an item is preparing, so presses during loading are dropped rather
            // than queued.
            if (player.playerStatus == PlayerStatus.PLAYER_IDLE || player.playerStatus == PlayerStatus.PLAYER_PREPARED) {
                player.handler.sendEmptyMessage(2);// 播放上一首
            }
        }
    }
}
