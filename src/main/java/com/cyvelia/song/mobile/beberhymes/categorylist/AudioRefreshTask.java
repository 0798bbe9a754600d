/*
 * Runnable that stops the SearchChildFragment loading indicator and makes its content container
 * visible.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class AudioRefreshTask implements Runnable {
	final SearchChildFragment fragment;

	AudioRefreshTask(SearchChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.loadingView.stopLoading();
		fragment.container.setVisibility(View.VISIBLE);
	}
}
