/*
 * When run, stops VideoListFragment's loading spinner and makes its container visible again, the
 * same steps AlbumGridShowContentRunnable takes.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class VideoListShowContentRunnable implements Runnable {
    final VideoListFragment fragment;

    VideoListShowContentRunnable(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void run() {
        fragment.loadingView.stopLoading();
        fragment.container.setVisibility(View.VISIBLE);
    }
}
