/*
 * Timer task that posts message 1002 to the activity's controlsHandlerRef from the timer thread.
 */
package com.cyvelia.song.mobile.beberhymes;

import java.util.TimerTask;

class LockHideTask extends TimerTask {

    final BaiduVideoViewActivity activity;

    LockHideTask(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.controlsHandlerRef.sendEmptyMessage(1002);
    }
}
