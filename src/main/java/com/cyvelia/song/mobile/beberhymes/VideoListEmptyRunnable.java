/*
 * Queues a 1002 message so the handler stops the loading indicator, then shows the content
 * container.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class VideoListEmptyRunnable implements Runnable {
    final VideoListActivity activity;

    VideoListEmptyRunnable(VideoListActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.handler.sendEmptyMessage(1002);
        activity.contentContainer.setVisibility(View.VISIBLE);
    }
}
