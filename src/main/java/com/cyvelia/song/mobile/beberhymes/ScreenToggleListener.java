/*
 * Click handler that steps backward: with the local video showing it calls switchToPrevious,
 * otherwise it calls moveToPreviousItem on the activity.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class ScreenToggleListener implements View.OnClickListener {

    final BaiduVideoViewActivity activity;

    ScreenToggleListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isVideoShowing()) {
            activity.switchToPrevious();
        } else {
            activity.moveToPreviousItem();
        }
    }
}
