/*
 * Run later to stop a ComicListFragment's spinner and show its content container again.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class ShowEmptyRunnable implements Runnable {
	final ComicListFragment fragment;

	ShowEmptyRunnable(ComicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadingView.stopLoading();
		fragment.contentContainer.setVisibility(View.VISIBLE);
	}
}
