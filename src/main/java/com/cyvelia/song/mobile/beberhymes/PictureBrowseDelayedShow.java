/*
 * Ends PictureBrowseActivity's loading animation and then reveals the album container; because
 * both steps touch views, it has to run on the UI thread.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class PictureBrowseDelayedShow implements Runnable {

    final PictureBrowseActivity activity;

    PictureBrowseDelayedShow(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.stopLoading();
        activity.albumContainer.setVisibility(View.VISIBLE);
    }

}
