/*
 * Handles a pull at the bottom of the album grid. It sets the pull header's last-updated label to
 * the current date and time in abbreviated form, then asks the fragment for more albums.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.GridViewWithHeaderAndFooter;

class AlbumGridRefreshListener implements PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> {
    final AlbumGridFragment fragment;
    AlbumGridRefreshListener(AlbumGridFragment albumGridFragment) {
        fragment = albumGridFragment;
    }
    @Override
    public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> pullToRefreshBase) {
        String label = DateUtils.formatDateTime(fragment.getActivity()
                , System.currentTimeMillis()
                , DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // loadMoreAlbums does nothing until onLoaded has cleared isIdle, so a pull made before
        // then only updates the label.
        fragment.loadMoreAlbums();
    }
}
