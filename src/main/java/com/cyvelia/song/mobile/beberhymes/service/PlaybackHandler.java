/*
 * Moves through the service's playlist: message 0 plays the item at playIndex, while messages 1
 * and 2 shift the index with wrap-around and then send 0.
 */
package com.cyvelia.song.mobile.beberhymes.service;

import android.os.Handler;
import android.os.Message;

import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;

class PlaybackHandler extends Handler {

    final MediaPlayer player;

    PlaybackHandler(MediaPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0: // 播放当前位置
                // An index at or past the end does nothing and leaves the status unchanged.
                if (MediaPlayer.playIndex < player.playlist.size()) {
                    MediaPlayer.currentMedia = player.playlist.get(MediaPlayer.playIndex);
                    player.playCurrentItem();
                    // MediaPlayerListener.onPrepared later moves this status to PREPARED.
                    player.playerStatus = PlayerStatus.PLAYER_PREPARING;
                }
                break;
            case 1: // 下一曲
                // With 3 items, index 0 becomes 1 and index 2 wraps to 0.
                if ((MediaPlayer.playIndex + 1) < player.playlist.size()) {
                    MediaPlayer.playIndex++;
                } else {
                    MediaPlayer.playIndex = 0;
                }
                player.handler.sendEmptyMessage(0);
                break;
            case 2: // 上一曲
                // From 0 the index wraps to the last item, 2 of 3; an empty playlist keeps 0, so
                // message 0 then does nothing.
                if (MediaPlayer.playIndex > 0) {
                    MediaPlayer.playIndex--;
                } else if (player.playlist.size() > 0) {
                    MediaPlayer.playIndex = player.playlist.size() - 1;
                } else {
                    MediaPlayer.playIndex = 0;
                }
                player.handler.sendEmptyMessage(0);
                break;
            default:
                break;
        }
    }
}
