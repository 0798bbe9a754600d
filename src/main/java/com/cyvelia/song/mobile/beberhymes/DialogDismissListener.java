/*
 * When the mobile-network confirm dialog opened by DownloadClickListener2.checkAndPlay is
 * dismissed, asks the owning activity to schedule the controls' auto-hide again.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnDismissListener {

    final DownloadClickListener2 clickOwner;

    DialogDismissListener(DownloadClickListener2 clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        clickOwner.activity.scheduleAutoHide();
    }
}
