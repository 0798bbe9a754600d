/*
 * Moves the shared MediaPlayer.playMode to its next value on each click. It then sets the loop
 * button's background to match and shows a toast naming the mode.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.enumeration.PlayMode;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;

class PlayModeClickListener2 implements android.view.View.OnClickListener {
    final AudioPlayerActivity activity;
    /**
     * Holds only the latest toast, since each click replaces it with a new one.
     */
    private BebeToast toast;

    PlayModeClickListener2(AudioPlayerActivity audioPlayerActivity) {
        super();
        this.activity = audioPlayerActivity;
    }

    @Override
    public void onClick(View v) {
        // playMode is static, so the new mode is seen by every user of MediaPlayer, not only this
        // screen.
        MediaPlayer.playMode = MediaPlayer.playMode.nextMode();

        switch (MediaPlayer.playMode) {
            case LOOPMODE:
                activity.loopButton.setBackgroundResource(R.drawable.audio_loop_play_btn_style);

                toast = new BebeToast(activity);
                toast.setText(R.string.play_mode_01);
                toast.show();
                break;

            case SINGLEMODE:
                activity.loopButton.setBackgroundResource(R.drawable.audio_single_play_btn_style);
                toast = new BebeToast(activity);
                toast.setText(R.string.play_mode_02);
                toast.show();

                break;

            case RANDOMMODE:
                activity.loopButton.setBackgroundResource(R.drawable.audio_random_play_btn_style);
                toast = new BebeToast(activity);
                toast.setText(R.string.play_mode_03);
                toast.show();

                break;

            // A mode outside the three cases leaves the button unchanged and shows no toast.
            default:
                break;

        }

    }

}
