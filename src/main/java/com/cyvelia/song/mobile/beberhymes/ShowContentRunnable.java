/*
 * Runnable that sends message 1002 to the activity's handler and then makes the main container
 * visible.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class ShowContentRunnable implements Runnable{

    final AuthorIntroductionActivity activity;

    ShowContentRunnable(AuthorIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1002);
        activity.mainContainer.setVisibility(View.VISIBLE);
    }
}
