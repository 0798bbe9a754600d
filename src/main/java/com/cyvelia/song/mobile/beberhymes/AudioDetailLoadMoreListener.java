/*
 * Asks the activity to load more tracks whenever the pull-to-refresh list reports that its last
 * item has become visible.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class AudioDetailLoadMoreListener implements OnLastItemVisibleListener {
    final AudioDetailActivity activity;

    AudioDetailLoadMoreListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadMoreTracks();
    }
}
