/*
 * Run 2000 ms after an offline tap in BaseTabListFragment to stop the spinner and show the
 * tap-to-reload container.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class ShowGridRunnable implements Runnable {
	final BaseTabListFragment fragment;

	ShowGridRunnable(BaseTabListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadingView.stopLoading();
		fragment.container.setVisibility(View.VISIBLE);
	}
}
