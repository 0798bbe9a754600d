/*
 * Calls VideoListFragment.reloadData when the list's last item becomes visible, the same method a
 * pull-to-refresh calls.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoListLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final VideoListFragment fragment;

    VideoListLastItemListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }

    @Override
    public void onLastItemVisible(){
        fragment.reloadData();
    }

}
