/*
 * Handles the next button. When a TrackBean is current, it queues message 2007 with arg1 2, first
 * removing any 2007 still pending so rapid taps collapse into one command. When no TrackBean is
 * current and the playlist is not empty, it starts playback through sendCommandWithArg(0, 0) and
 * switches the button to the pause icon. An empty playlist does nothing.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;

class NextButtonClickListener implements android.view.View.OnClickListener {
    final AudioPlayerActivity activity;

    NextButtonClickListener(AudioPlayerActivity audioPlayerActivity) {
        this.activity = audioPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        if (MediaPlayer.getCurrentMedia() instanceof TrackBean) {
            Message msg = Message.obtain();
            msg.what = 2007;
            msg.arg1 = 2;
            if (activity.handler.hasMessages(2007)) {//已经在等待。
                activity.handler.removeMessages(2007);
            }
            activity.handler.sendMessage(msg);
        } else {
            if (activity.tracks.size() > 0) {
                activity.sendCommandWithArg(0, 0);
                ( activity.playButton).setBackgroundResource(R.drawable.audio_pause_btn_style);
            }
        }

    }
}
