/*
 * Asks the fragment to load more comics whenever the list scrolls its last item into view.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class ComicLastItemListener implements OnLastItemVisibleListener {
	final ComicListFragment fragment;

	ComicLastItemListener(ComicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		fragment.loadMoreComics();
	}
}
