/*
 * Timer task that posts message 1 to playbackHandler when seekingForward is set and message 2
 * otherwise. It then clears the flag, so the next run posts 2 unless the flag is set again.
 */
package com.cyvelia.song.mobile.beberhymes;

import java.util.TimerTask;

class StatusPollTask extends TimerTask {

    final BaiduVideoViewActivity activity;

    StatusPollTask(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.seekingForward) {
            activity.playbackHandler.sendEmptyMessage(1);
        } else {
            activity.playbackHandler.sendEmptyMessage(2);
        }
        activity.seekingForward = false;
    }
}
