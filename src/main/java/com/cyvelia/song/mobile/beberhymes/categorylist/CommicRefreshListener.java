/*
 * Handles a pull-to-refresh on the ranking list. It stamps the pull header with the current time,
 * then calls the fragment's loadMore.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommicRefreshListener implements
		PullToRefreshBase.OnRefreshListener<ListView> {
	final ComicRankingFragment owner;

	CommicRefreshListener(ComicRankingFragment comicRankingFragment) {
		this.owner = comicRankingFragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Formats the current moment as an abbreviated date and time in the device locale, for the
		// header label.
		String label = DateUtils.formatDateTime(owner.getActivity(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// A pull uses the same loadMore path as scrolling to the end; nothing here resets the
		// page.
		owner.loadMore();
	}
}
