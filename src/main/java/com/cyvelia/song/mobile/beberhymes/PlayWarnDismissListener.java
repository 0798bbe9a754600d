/*
 * When the play warning dialog opened for message 1103 is dismissed, asks the activity to schedule
 * the controls' auto-hide again.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.DialogInterface;

class PlayWarnDismissListener implements DialogInterface.OnDismissListener {

    final PlayerMessageHandler owner;

    PlayWarnDismissListener(PlayerMessageHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        owner.activity.scheduleAutoHide();
    }
}
