/*
 * Reloads albums through the activity whenever the last grid item scrolls into view, the same call
 * pull-to-refresh makes.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class VideoGridLoadMoreListener implements OnLastItemVisibleListener {
    final VideoGridActivity activity;

    VideoGridLoadMoreListener(VideoGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.reloadAlbums();
    }
}
