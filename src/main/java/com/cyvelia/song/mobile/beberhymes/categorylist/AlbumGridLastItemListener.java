/*
 * Asks the fragment for more albums when the grid's last item comes into view; loadMoreAlbums
 * ignores the call while isIdle is set.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AlbumGridLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final AlbumGridFragment fragment;
    AlbumGridLastItemListener(AlbumGridFragment albumGridFragment) {
        fragment = albumGridFragment;
    }
    @Override
    public void onLastItemVisible() {
        fragment.loadMoreAlbums();
    }
}
