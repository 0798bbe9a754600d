/*
 * Toggles whether the current video is collected. On click it saves or removes the video at
 * currentIndex through the activity's collect manager, sets the collect check box to match, shows
 * a toast, and restarts the controls' auto-hide countdown.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;

class CollectClickListener2 implements View.OnClickListener {

    final BaiduVideoViewActivity activity;

    CollectClickListener2(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // isCurrentCollected picks the branch, so the check box is set from the action taken
        // rather than from its own clicked state.
        if (!activity.isCurrentCollected()) {
            activity.collectManager.saveVideo(activity.videoList.get(activity.currentIndex));
            activity.collectCheckBox.setChecked(true);
            BebeToast mToast = new BebeToast(activity);
            mToast.setText(activity.getResources().getString(R.string.collect_success));
            mToast.show();
        } else {
            activity.collectManager.removeVideo(activity.videoList.get(activity.currentIndex));
            BebeToast mToast = new BebeToast(activity);
            mToast.setText(activity.getResources().getString(R.string.cancel_collect_success));
            mToast.show();
            activity.collectCheckBox.setChecked(false);
        }
        // Removing any pending message 1 before re-posting it with a 5000 ms delay restarts the
        // countdown instead of leaving an earlier, sooner message queued.
        activity.autoHideHandler.removeMessages(1);
        activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
    }
}
