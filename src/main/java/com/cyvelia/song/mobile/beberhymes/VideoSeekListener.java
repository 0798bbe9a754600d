/*
 * Seek bar listener for the video activity. It updates the elapsed-time text, counts progress
 * updates toward a rest alarm, and on release seeks either the local video view or the DLNA
 * renderer.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.content.Intent;
import android.widget.SeekBar;

import com.cyvelia.song.mobile.beberhymes.config.AppState;

class VideoSeekListener implements SeekBar.OnSeekBarChangeListener {

    final BaiduVideoViewActivity activity;

    VideoSeekListener(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.formatTimeTextView(activity.currentTimeView, progress);
        if (activity.restIntervalMinutes != 0) {
            // The counter rises by one per progress callback, not per second. With
            // restIntervalMinutes at 20, the callback that finds it at 1200 pauses the video,
            // resets the counter to 0 and opens AlarmDialog.
            if (AppState.lastUpdateTime != activity.restIntervalMinutes * 60) {
                AppState.lastUpdateTime++;
            } else {
                activity.videoView.pause();
                AppState.lastUpdateTime = 0;
                Intent intent = new Intent(activity, AlarmDialog.class);
                activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Message 11 is withdrawn while the user drags and is sent again after a local seek.
        activity.uiHandler.removeMessages(11);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (activity.isVideoShowing()) {
            int progress = seekBar.getProgress();
            activity.videoView.seekTo(progress);
            activity.uiHandler.sendEmptyMessage(11);
        } else {
            // Remote seeks pass the progress through formatSeconds before it goes to the provider.
            String seekPos = activity.formatSeconds(seekBar.getProgress());
            BaiduVideoViewActivity.dlnaProvider.seek(seekPos);
        }
    }
}
