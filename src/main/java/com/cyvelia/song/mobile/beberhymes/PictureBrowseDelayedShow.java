package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class PictureBrowseDelayedShow implements Runnable {

    final PictureBrowseActivity activity;

    PictureBrowseDelayedShow(PictureBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The video view is hidden before the album container appears.
        activity.videoView.hide();
        activity.albumContainer.setVisibility(View.VISIBLE);
    }

}
