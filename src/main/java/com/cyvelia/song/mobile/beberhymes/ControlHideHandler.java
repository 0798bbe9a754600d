/*
 * Handles message 1, the delayed auto-hide signal that the player's listeners post. If controlBar
 * is still visible, it calls lockScreen and resumeControls, and it also animates away and hides
 * listControlBar when that bar is showing. Other message codes are ignored.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ControlHideHandler extends Handler {

    final BaiduVideoViewActivity activity;

    ControlHideHandler(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (activity.controlBar.getVisibility() == View.VISIBLE) {
                    activity.lockScreen();
                    activity.resumeControls();
                    if (activity.listControlBar.getVisibility() == View.VISIBLE) {
                        activity.dimissView(activity.listControlBar);
                        activity.listControlBar.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;
        }
    }
}
