/*
 * Touch handler over the player surface. While controlsShown is set, a touch only shows the lock
 * icon. Otherwise a press from ACTION_DOWN to ACTION_UP shorter than 200 ms toggles the status
 * bar, calls resumeControls, and resumes playback if fullStopView is visible. Every event restarts
 * the 5 s auto-hide countdown and is consumed by returning true.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.MotionEvent;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.enums.PlayerStatus;

class PlayerTouchListener implements View.OnTouchListener {

    final BaiduVideoViewActivity activity;

    PlayerTouchListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.controlsShown) {
            if (activity.unlockAnimView.getVisibility() != View.VISIBLE) {
                activity.showLockIcon();
            }
        } else {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // startTime lives on the activity so the later ACTION_UP can measure the press.
                // For example, down at 1000 ms and up at 1150 ms gives 150, under 200, which
                // counts as a tap.
                activity.startTime = System.currentTimeMillis();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // a short press counts as a tap
                if ((System.currentTimeMillis() - activity.startTime) < 200L) {
                    if (activity.tControlBar.getVisibility() == View.VISIBLE) {
                        activity.setTranslucentStatus(false);
                    } else {
                        activity.setTranslucentStatus(true);
                    }
                    activity.resumeControls();
                    if (activity.fullStopView.getVisibility() == View.VISIBLE) {
                        // With the video not showing, message 1100 goes to shareHandler and
                        // dlnaProvider.play is called. Otherwise the local view resumes, and
                        // startPlayback runs if playerStatus is idle, or if inBackground is set,
                        // which is then cleared.
                        if (!activity.isVideoShowing()) {
                            activity.shareHandler.sendEmptyMessage(1100);
                            activity.dlnaProvider.play();
                        } else {
                            activity.fullStopView.setVisibility(View.GONE);
                            activity.playButton.setBackgroundResource(R.drawable.pause_btn_style);
                            if (!activity.inBackground) {
                                activity.videoView.resume();
                                if (activity.playerStatus == PlayerStatus.PLAYER_IDLE) {
                                    activity.startPlayback();
                                }
                            } else {
                                activity.startPlayback();
                                activity.inBackground = false;
                            }
                        }
                    }
                }
            }
        }
        activity.autoHideHandler.removeMessages(1);
        activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000L);
        return true;
    }
}
