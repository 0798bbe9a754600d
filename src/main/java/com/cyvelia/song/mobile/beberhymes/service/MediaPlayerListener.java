/*
 * Receives the MusicPlayer controller's callbacks for the service, keeping playerStatus in step
 * and choosing what plays after a track ends.
 */
package com.cyvelia.song.mobile.beberhymes.service;

import android.content.Intent;

import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;
import com.cyvelia.song.mobile.beberhymes.enumeration.PlayMode;
import com.cyvelia.song.mobile.beberhymes.util.PlayerListener;

import java.util.Random;

class MediaPlayerListener implements PlayerListener {

    final MediaPlayer player;

    MediaPlayerListener(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion() {
        // 播放结束后按播放模式播放下一首
        player.playerStatus = PlayerStatus.PLAYER_IDLE;

        // LOOPMODE moves to the next index, wrapping to 0, and SINGLEMODE replays the same index.
        // RANDOMMODE sets a random index and then sends message 1, which advances once more: with
        // 5 items and a random 4, playback resumes at 0.
        switch (MediaPlayer.playMode) {
            case LOOPMODE:
                player.handler.sendEmptyMessage(1);
                // 播放下一首
                break;
            case SINGLEMODE:
                player.handler.sendEmptyMessage(0);
                break;
            case RANDOMMODE:
                MediaPlayer.playIndex = (new Random()).nextInt(player.playlist.size());
                player.handler.sendEmptyMessage(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(int what, int extra) {
        // Going back to idle lets the next and previous broadcasts act again.
        player.playerStatus = PlayerStatus.PLAYER_IDLE;
    }

    @Override
    public void onPrepared() {
        player.playerStatus = PlayerStatus.PLAYER_PREPARED;
        // 跳转到保存的播放位置
        MediaPlayer.controller.seekTo(player.seekPosition);
        if (player.seekPosition > 0) {
            // 跳转后重置
            player.seekPosition = 0;
        }
        player.sendBroadcast(new Intent("com.cyvelia.song.onStart"));
    }

    @Override
    public void onStop() {
        // 清空播放列表
        player.playlist.clear();
    }
}
