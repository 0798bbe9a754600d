/*
 * Exit button: resets the activity's playback flags and stops dlnaProvider before finishing.
 * exitRequested also stops PlayerMessageHandler from re-posting its 200 ms progress refresh.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class ExitClickListener implements View.OnClickListener {

    final BaiduVideoViewActivity activity;

    ExitClickListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        activity.controlsVisible = true;
        activity.finishing = true;
        activity.exitRequested = true;
        activity.lastPosition = 0;
        activity.isPaused = false;
        activity.dlnaProvider.stop();
        activity.finish();
    }
}
