/*
 * Loads more albums through the activity when the list's last item becomes visible.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class VideoListLoadMoreListener implements OnLastItemVisibleListener {
    final VideoListActivity activity;

    VideoListLoadMoreListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onLastItemVisible() {
		activity.loadMoreAlbums();
	}
}
