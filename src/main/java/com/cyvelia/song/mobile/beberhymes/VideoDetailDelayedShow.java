/*
 * Stops VideoDetailActivity's loading view directly and then makes its container visible; both
 * steps touch views, so it has to run on the UI thread.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class VideoDetailDelayedShow implements Runnable {

    final VideoDetailActivity activity;

    VideoDetailDelayedShow(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.stopLoading();
        activity.container.setVisibility(View.VISIBLE);
    }

}
