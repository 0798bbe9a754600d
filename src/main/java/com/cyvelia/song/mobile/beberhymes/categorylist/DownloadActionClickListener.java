/*
 * Forwards taps on a download row's action buttons, which setupList registers for the collect and
 * delete buttons, to the fragment's adapter along with the row position.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView.OnActionClickListener;

class DownloadActionClickListener implements OnActionClickListener {
	final DownloadFragment owner;
	DownloadActionClickListener(DownloadFragment df) {
        super();
        owner = df;
    }
	@Override
	public void onClick(View listView, View buttonview, int position) {
		owner.adapter.handleItemAction(listView, buttonview, position);
	}

}
