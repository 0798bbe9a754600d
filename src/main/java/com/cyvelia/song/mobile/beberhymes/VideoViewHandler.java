/*
 * Handler that calls updatePlayState on the video activity for every message, whatever its what
 * code.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;

class VideoViewHandler extends Handler {

    final BaiduVideoViewActivity activity;

    VideoViewHandler(BaiduVideoViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.updatePlayState();
    }
}
