/*
 * Receives the loaded video list for the player. onLoaded replaces the activity's videoList, sets
 * currentIndex to the entry whose id equals the parsed videoId, and posts message 0 to
 * controlsHandler. If no id matches, currentIndex keeps its old value; with duplicate ids the last
 * match wins.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.VideoSearchListener;

import java.util.ArrayList;

class VideoListCallback implements VideoSearchListener {

    final BaiduVideoViewActivity activity;
    private final String videoId;

    VideoListCallback(BaiduVideoViewActivity activity, String videoId) {
        this.activity = activity;
        this.videoId = videoId;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onLoaded(ArrayList<VideoBean> videoBeans) {
        activity.videoList = videoBeans;
        for (int i = 0; i < videoBeans.size(); i++) {
            if (videoBeans.get(i).getId() == Integer.parseInt(videoId)) {
                activity.currentIndex = i;
            }
        }
        activity.controlsHandler.sendEmptyMessage(0);
    }
}
