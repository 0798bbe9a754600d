/*
 * Each click advances the shared MediaPlayer.playMode to its next mode, sets loopButton's icon
 * from the new mode, shows a toast naming it, and restarts the 5 s auto-hide countdown.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;

class PlayModeClickListener implements View.OnClickListener {

    final BaiduVideoViewActivity activity;
    /**
     * Holds the last toast shown; each click replaces it with a new BebeToast.
     */
    private BebeToast dialog;

    PlayModeClickListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MediaPlayer.playMode = MediaPlayer.playMode.nextMode();
        activity.loopButton.setBackgroundResource(MediaPlayer.playMode.getIconResources());
        // Each of the three listed modes has its own message string. Any other mode value shows no
        // toast but still updates the icon.
        switch (MediaPlayer.playMode) {
            case LOOPMODE:
                dialog = new BebeToast(activity);
                dialog.setText(R.string.play_mode_01);
                dialog.show();
                break;
            case SINGLEMODE:
                dialog = new BebeToast(activity);
                dialog.setText(R.string.play_mode_02);
                dialog.show();
                break;
            case RANDOMMODE:
                dialog = new BebeToast(activity);
                dialog.setText(R.string.play_mode_03);
                dialog.show();
                break;
            default:
                break;
        }
        activity.autoHideHandler.removeMessages(1);
        activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
    }

}
