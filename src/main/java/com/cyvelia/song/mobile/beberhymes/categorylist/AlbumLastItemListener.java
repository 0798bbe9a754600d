/*
 * Asks the fragment for the next page of albums whenever the pull-to-refresh list scrolls its last
 * item into view.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class AlbumLastItemListener implements OnLastItemVisibleListener {
	final BaseTabListFragment fragment;

	AlbumLastItemListener(BaseTabListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		fragment.loadMore();
	}
}
