/*
 * Callbacks of the mobile-network confirm dialog opened by checkAndPlay. onStart dismisses the
 * current dialog; onFinish turns the 3G setting on through userSettings and runs checkAndPlay
 * again.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.util.Dialogs;
import com.cyvelia.song.mobile.beberhymes.util.TaskCallback;

class MobileNetWarnCallback implements TaskCallback {

    final DownloadClickListener2 clickOwner;

    MobileNetWarnCallback(DownloadClickListener2 clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void onStart() {
        Dialogs.dismissCurrent();
    }

    @Override
    public void onFinish() {
        clickOwner.activity.userSettings.setIs3gOn(true);
        clickOwner.checkAndPlay();
    }
}
