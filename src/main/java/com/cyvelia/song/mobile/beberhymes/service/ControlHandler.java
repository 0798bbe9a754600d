/*
 * Handles the Message objects that bound clients send through MediaPlayer's Messenger. Load, next
 * and previous requests are forwarded to the service's PlaybackHandler, while stop, play/pause and
 * seek act on the shared MusicPlayer controller directly.
 */
package com.cyvelia.song.mobile.beberhymes.service;

import android.os.Handler;
import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.download.PlaylistStore;

class ControlHandler extends Handler {

    final MediaPlayer player;

    ControlHandler(MediaPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0: // 载入播放列表并播放
                // Command 0 replaces the playlist with the stored one; arg1 is the position to
                // seek to once the item is prepared and arg2 the index to start from.
                player.playlist.clear();
                player.playlist.addAll(PlaylistStore.getInstance(player).getPlaylist());
                player.seekPosition = msg.arg1;
                MediaPlayer.playIndex = msg.arg2;
                // Removing a pending message of the same kind first makes repeated requests
                // collapse into one on PlaybackHandler.
                if (player.handler.hasMessages(0)) {
                    player.handler.removeMessages(0);
                }
                player.handler.sendEmptyMessage(0);
                break;
            case 1: // 下一曲
                if (player.handler.hasMessages(1)) {
                    player.handler.removeMessages(1);
                }
                player.handler.sendEmptyMessage(1);
                break;
            case 2: // 上一曲
                if (player.handler.hasMessages(2)) {
                    player.handler.removeMessages(2);
                }
                player.handler.sendEmptyMessage(2);
                break;
            case 6: // 停止
                // Stop acts only while something is playing; otherwise the playlist and current
                // item stay as they are.
                if (MediaPlayer.controller.isPlaying()) {
                    MediaPlayer.controller.stop();
                    player.playlist.clear();
                    MediaPlayer.currentMedia = null;
                }
                break;
            case 5: // 播放/暂停
                if (MediaPlayer.controller.isPlaying()) {
                    MediaPlayer.controller.pause();
                } else {
                    MediaPlayer.controller.resume();
                }
                break;
            case 7: // 跳转
                // A seek to position 0 or below is ignored.
                if (msg.arg1 > 0) {
                    MediaPlayer.controller.seekTo(msg.arg1);
                }
                break;
            default:
                break;
        }
    }

}
