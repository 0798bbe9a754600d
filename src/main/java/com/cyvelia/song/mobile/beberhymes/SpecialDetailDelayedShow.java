/*
 * Sends message 1002 to SpecialDetailActivity's handler to stop the loading view, then makes the
 * activity's container visible.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class SpecialDetailDelayedShow implements Runnable {

    final SpecialDetailActivity activity;

    SpecialDetailDelayedShow(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1002);
        activity.container.setVisibility(View.VISIBLE);
    }

}
