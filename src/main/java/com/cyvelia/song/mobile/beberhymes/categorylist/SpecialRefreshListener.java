/*
 * Handles the pull-from-end gesture on the special-topic list. It stamps the pull header's
 * last-updated label with the current date and time, abbreviated, then asks the fragment to
 * refresh, which loads only if no refresh is pending.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class SpecialRefreshListener  implements OnRefreshListener<ListView> {
	final SpecialListFragment owner;

	SpecialRefreshListener(SpecialListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(
				owner.getActivity(),
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy()
				.setLastUpdatedLabel(label);
		owner.refreshSpecials();
	}
}
