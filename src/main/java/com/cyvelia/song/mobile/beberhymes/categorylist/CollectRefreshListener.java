/*
 * Pull-to-refresh callback for SearchChildFragment. It stamps the refresh header's last-updated
 * label with the current date and time, abbreviated and formatted by DateUtils, then asks the
 * fragment to reload its data.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class CollectRefreshListener implements
OnRefreshListener<ListView> {
	final SearchChildFragment owner;
  CollectRefreshListener(SearchChildFragment scf) {
	  owner=scf;
  }
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label=DateUtils.formatDateTime(owner.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		owner.reloadData();
		
	}

}
