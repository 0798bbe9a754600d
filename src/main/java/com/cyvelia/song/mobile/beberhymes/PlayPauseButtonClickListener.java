/*
 * Toggles play and pause. When a TrackBean is current, the icon is chosen from the state before
 * command 5 is sent: if it is playing, it gets the play icon, otherwise the pause icon. When no
 * TrackBean is current and the playlist is not empty, playback starts through
 * sendCommandWithArg(0, 0) with the pause icon. An empty playlist does nothing.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;

class PlayPauseButtonClickListener implements android.view.View.OnClickListener {

    final AudioPlayerActivity activity;

    PlayPauseButtonClickListener(AudioPlayerActivity audioPlayerActivity){
        super();
        this.activity = audioPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        if (MediaPlayer.getCurrentMedia() instanceof TrackBean) {

            if (MediaPlayer.controller.isPlaying()) {
                ( activity.playButton).setBackgroundResource(R.drawable.audio_play_btn_style);
            } else {
                ( activity.playButton).setBackgroundResource(R.drawable.audio_pause_btn_style);
            }
            activity.sendCommand(5);
        } else {
            if (activity.tracks.size() > 0) {
                activity.sendCommandWithArg(0, 0);
                ( activity.playButton).setBackgroundResource(R.drawable.audio_pause_btn_style);
            }
        }
    }

}
