/*
 * When run, stops owner's loading indicator and then makes its page container visible, the same
 * visibility that message 1007 sets.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class ShowContentRunnable implements Runnable {
    final HomeFragment owner;

    ShowContentRunnable(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.loadingView.stopLoading();
        owner.pageContainer.setVisibility(View.VISIBLE);
    }
}
