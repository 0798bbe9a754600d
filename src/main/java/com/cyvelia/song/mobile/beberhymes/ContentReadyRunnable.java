/*
 * Posts 1002 to the instruction activity's handler, which stops its loading view, then makes the
 * activity's container visible.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class ContentReadyRunnable implements Runnable {
    final CartoonInstructionActivity activity;

    ContentReadyRunnable(CartoonInstructionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1002);
        activity.container.setVisibility(View.VISIBLE);
    }
}
