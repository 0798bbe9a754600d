/*
 * When a dialog tied to the player message handler is dismissed, asks the player activity to
 * schedule its auto-hide again.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.DialogInterface;

class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    final PlayerMessageHandler host;

    DialogDismissListener2(PlayerMessageHandler handler) {
        this.host = handler;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.host.activity.scheduleAutoHide();
    }
}
