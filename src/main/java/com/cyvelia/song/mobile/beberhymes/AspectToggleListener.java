/*
 * Click handler that steps forward: with the local video showing it calls switchToNext on the
 * activity, otherwise it calls moveToNextItem.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class AspectToggleListener implements View.OnClickListener {

    final BaiduVideoViewActivity activity;

    AspectToggleListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isVideoShowing()) {
            activity.switchToNext();
        } else {
            activity.moveToNextItem();
        }
    }
}
