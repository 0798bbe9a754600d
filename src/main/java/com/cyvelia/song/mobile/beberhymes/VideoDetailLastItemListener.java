/*
 * When the list's last item comes into view, asks VideoDetailActivity to load more videos through
 * reloadVideos.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoDetailLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final VideoDetailActivity activity;

    VideoDetailLastItemListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.reloadVideos();
    }

}
