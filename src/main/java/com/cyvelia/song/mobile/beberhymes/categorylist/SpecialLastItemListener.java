/*
 * Asks the owning SpecialListFragment to load more when the last row becomes visible.
 * refreshSpecials ignores the call while an earlier refresh is pending.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class SpecialLastItemListener implements OnLastItemVisibleListener {
	final SpecialListFragment owner;

	SpecialLastItemListener(SpecialListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLastItemVisible() {
		owner.refreshSpecials();
	}
}
