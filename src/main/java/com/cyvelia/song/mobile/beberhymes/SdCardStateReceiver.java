/*
 * On any received broadcast, ignores the intent's contents and reads AppState.storageState
 * instead. IN refreshes the save-path display, OUT hides the save-path item, and any other value
 * leaves the screen unchanged.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.config.AppState;

class SdCardStateReceiver extends BroadcastReceiver {

    final SettingActivity activity;

    SdCardStateReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (AppState.storageState) {
        case IN:
            activity.refreshSavePathState();
            break;
        case OUT:
            activity.savePathItem.setVisibility(View.GONE);
            break;
        }
    }

}
