/*
 * Posted with a 2000 ms delay by the offline retry click. It ends the spinner and shows the retry
 * container again.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class SpecialReloadRunnable implements Runnable {
	final SpecialListFragment owner;

	SpecialReloadRunnable(SpecialListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.loadingView.stopLoading();
		owner.container.setVisibility(View.VISIBLE);
	}
}
