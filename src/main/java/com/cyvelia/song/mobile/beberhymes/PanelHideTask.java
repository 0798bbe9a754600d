/*
 * Timer task scheduled by ControlPanelClickListener. Unless unlockAnimView is already GONE, it
 * posts message 1004 to controlsHandlerRef instead of touching the view from the timer thread.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import java.util.TimerTask;

class PanelHideTask extends TimerTask {

    final ControlPanelClickListener owner;

    PanelHideTask(ControlPanelClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.unlockAnimView.getVisibility() != View.GONE) {
            owner.activity.controlsHandlerRef.sendEmptyMessage(1004);
        }
    }
}
