/*
 * Stops PictureListActivity's loading view indirectly, by sending message 1002 to its handler, and
 * then makes the page container visible.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class PictureListDelayedShow implements Runnable {

    final PictureListActivity activity;

    PictureListDelayedShow(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1002);
        activity.pageContainer.setVisibility(View.VISIBLE);
    }

}
