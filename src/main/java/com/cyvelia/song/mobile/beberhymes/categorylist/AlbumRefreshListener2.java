/*
 * Handles the pull-from-end gesture on the album list. It stamps the pull header's last-updated
 * label with the current date and time, abbreviated, then asks the fragment to refresh, which
 * loads only if no refresh is already pending.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class AlbumRefreshListener2 implements OnRefreshListener<ListView> {
	final AlbumListFragment owner;

	AlbumRefreshListener2(AlbumListFragment owner) {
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
		owner.refreshAlbums();
	}
}
