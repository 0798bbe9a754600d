/*
 * When the last list item of SearchChildFragment becomes visible, asks the fragment to reload its
 * data.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class LoadMoreListener implements OnLastItemVisibleListener {
	final SearchChildFragment fragment;

	LoadMoreListener(SearchChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		this.fragment.reloadData();
	}
}
