/*
 * Timer task that, when it runs on the timer's thread, posts an empty message 0 to the dialog's
 * handler.
 */
package com.cyvelia.song.mobile.beberhymes;

import java.util.TimerTask;

class AlarmTimerTask extends TimerTask {

    final AlarmDialog dialog;

    AlarmTimerTask(AlarmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.handler.sendEmptyMessage(0);
    }
}
