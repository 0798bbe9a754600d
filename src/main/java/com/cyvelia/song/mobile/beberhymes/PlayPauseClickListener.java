/*
 * Play/pause toggle for both the local video view and a remote DLNA renderer, chosen by
 * isVideoShowing. Locally it pauses or resumes the view and keeps the button drawable, the
 * full-stop overlay and the static isPaused flag in step. Remotely it sends a shareHandler message
 * and tells the DLNA provider to pause or play.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Context;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.sun.pake.a;

class PlayPauseClickListener implements View.OnClickListener {

    final BaiduVideoViewActivity activity;

    PlayPauseClickListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isVideoShowing()) {
            if (activity.videoView.isPlaying()) {
                activity.playButton.setBackgroundResource(R.drawable.play_btn_style);
                activity.fullStopView.setVisibility(View.VISIBLE);
                activity.videoView.pause();
                BaiduVideoViewActivity.isPaused = true;
                a.a((Context) activity).a(activity);
            } else {
                // paused and then sent to the background: restart playback instead of resuming
                if (BaiduVideoViewActivity.isPaused && activity.inBackground) {
                    activity.startPlayback();
                    activity.inBackground = false;
                } else {
                    activity.playButton.setBackgroundResource(R.drawable.pause_btn_style);
                    activity.fullStopView.setVisibility(View.GONE);
                    activity.videoView.resume();
                }
                BaiduVideoViewActivity.isPaused = false;
            }
        } else {
            // VideoPlayerListener sets isStopped to true after a successful play, so true here
            // means the renderer is playing and gets paused.
            if (activity.isStopped) {
                activity.shareHandler.sendEmptyMessage(1101);
                BaiduVideoViewActivity.dlnaProvider.pause();
            } else {
                activity.shareHandler.sendEmptyMessage(1100);
                BaiduVideoViewActivity.dlnaProvider.play();
            }
        }
        // Removing message 1 before posting it again restarts the 5000 ms delay, so each tap
        // pushes it back instead of queuing several.
        activity.autoHideHandler.removeMessages(1);
        activity.autoHideHandler.sendEmptyMessageDelayed(1, 5000);
    }
}
