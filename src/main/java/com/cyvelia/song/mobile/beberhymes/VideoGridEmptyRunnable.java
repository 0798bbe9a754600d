/*
 * Stops the loading indicator by queuing a 1002 message on the activity's handler, then shows the
 * container view.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class VideoGridEmptyRunnable implements Runnable {
    final VideoGridActivity activity;

    VideoGridEmptyRunnable(VideoGridActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.handler.sendEmptyMessage(1002);
        activity.container.setVisibility(View.VISIBLE);
    }
}
