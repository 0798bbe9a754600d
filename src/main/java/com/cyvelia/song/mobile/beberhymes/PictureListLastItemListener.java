/*
 * When the pull-to-refresh list scrolls its last item into view, asks PictureListActivity to fetch
 * albums through refreshAlbums.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PictureListLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final PictureListActivity activity;

    PictureListLastItemListener(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.refreshAlbums();
    }

}
