/*
 * Posted by AlbumGridFragment.onClick to run 2000 ms after a tap made with no network; it stops
 * the spinner and shows the retry area again.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class AlbumGridShowContentRunnable implements Runnable {
    final AlbumGridFragment fragment;
    AlbumGridShowContentRunnable(AlbumGridFragment albumGridFragment) {
        fragment = albumGridFragment;
    }

    @Override
    public void run() {
        fragment.loadingView.stopLoading();
        fragment.contentContainer.setVisibility(View.VISIBLE);
    }
}
