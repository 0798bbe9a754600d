/*
 * Ends the activity's loading animation and makes the main container visible, as a Runnable that
 * can be posted once loading is done.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class AudioListResetRunnable implements Runnable {

    final AudioListActivity activity;

    AudioListResetRunnable(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.stopLoading();
        activity.mainContainer.setVisibility(View.VISIBLE);
    }

}
