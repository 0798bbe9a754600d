/*
 * Stops the activity's loading indicator and makes its container visible; it touches views, so it
 * must run on the UI thread.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class AudioDetailEmptyRunnable implements Runnable {
    final AudioDetailActivity activity;

    AudioDetailEmptyRunnable(AudioDetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.loadingView.stopLoading();
        activity.container.setVisibility(View.VISIBLE);
    }
}
