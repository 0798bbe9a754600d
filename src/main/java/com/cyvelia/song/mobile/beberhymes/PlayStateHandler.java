/*
 * Switches the play button by message. 1100 shows the pause-style button and hides fullStopView;
 * 1101 shows the play-style button and shows fullStopView. The overlay therefore appears only with
 * the play-style button set here.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;

class PlayStateHandler extends Handler {

    final BaiduVideoViewActivity activity;

    PlayStateHandler(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // The base Handler's handleMessage runs first. Codes other than 1100 and 1101 do nothing
        // further.
        super.handleMessage(msg);
        switch (msg.what) {
            case 1100:
                activity.playButton.setBackgroundResource(R.drawable.pause_btn_style);
                activity.fullStopView.setVisibility(View.GONE);
                break;
            case 1101:
                activity.playButton.setBackgroundResource(R.drawable.play_btn_style);
                activity.fullStopView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
