/*
 * Ends a loading display for the ranking fragment by stopping its loading view and showing its
 * list container.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class ShowListRunnable implements Runnable {

	final ComicRankingFragment owner;

	ShowListRunnable(ComicRankingFragment comicRankingFragment) {
		owner = comicRankingFragment;
	}

	@Override
	public void run() {
		owner.loadingView.stopLoading();
		owner.container.setVisibility(View.VISIBLE);
	}

}
