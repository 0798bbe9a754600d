/*
 * Gives the ranking list endless scrolling: each time the last item becomes visible, the fragment
 * is asked to load more comics.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class CommicLoadMoreListener implements OnLastItemVisibleListener {

	final ComicRankingFragment owner;

	CommicLoadMoreListener(ComicRankingFragment comicRankingFragment) {
		this.owner = comicRankingFragment;
	}

	@Override
	public void onLastItemVisible() {
		owner.loadMore();
	}
}
