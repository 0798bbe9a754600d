/*
 * Handles a pull on a comic list: it stamps the current date and time as the last-updated label,
 * then asks the fragment to load more comics.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class ComicRefreshListener implements OnRefreshListener<ListView> {
	final ComicListFragment fragment;

	ComicRefreshListener(ComicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(fragment.getActivity(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		fragment.loadMoreComics();
	}
}
