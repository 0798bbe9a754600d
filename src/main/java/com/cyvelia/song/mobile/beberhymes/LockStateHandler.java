/*
 * Drives the lock controls from message codes 1000 to 1004. 1000 locks, 1001 unlocks, 1002 hides
 * and fades out lockStateView, 1003 shows it, and 1004 animates away and hides unlockAnimView. Any
 * other code does nothing before the base handler runs.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;

class LockStateHandler extends Handler {

    final BaiduVideoViewActivity activity;

    LockStateHandler(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                // Locking takes effect only while tControlBar is not visible. It sets
                // controlsShown, which makes PlayerTouchListener show the lock icon instead of
                // handling taps.
                if (activity.tControlBar.getVisibility() != View.VISIBLE) {
                    activity.lockButton.setVisibility(View.VISIBLE);
                    activity.lockStateView.setImageResource(R.drawable.locked);
                    activity.controlsShown = true;
                    if (activity.unlockAnimView.getVisibility() != View.VISIBLE) {
                        activity.showLockIcon();
                    }
                }
                break;
            case 1001:
                activity.lockButton.setVisibility(View.GONE);
                activity.unlockAnimView.setVisibility(View.GONE);
                activity.lockStateView.setImageResource(R.drawable.unlocked);
                activity.controlsShown = false;
                activity.setTranslucentStatus(true);
                // Unlocking re-posts auto-hide message 1 after 5000 ms without removing one
                // already queued.
                activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
                // unlockAnimView was set GONE just above, so this check holds and showLockIcon
                // always runs for 1001.
                if (activity.unlockAnimView.getVisibility() != View.VISIBLE) {
                    activity.showLockIcon();
                }
                break;
            case 1002:
                activity.lockStateView.setVisibility(View.INVISIBLE);
                activity.fadeOut(activity.lockStateView, 500L);
                break;
            case 1003:
                activity.lockStateView.setVisibility(View.VISIBLE);
                break;
            case 1004:
                activity.dimissView(activity.unlockAnimView);
                activity.unlockAnimView.setVisibility(View.GONE);
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
