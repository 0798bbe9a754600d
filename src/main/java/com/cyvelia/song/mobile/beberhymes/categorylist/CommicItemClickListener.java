/*
 * Opens the tapped comic from the ranking list. It looks the comic up in the owning fragment's
 * comics list and passes it to openComic.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;

class CommicItemClickListener implements AdapterView.OnItemClickListener {
	final ComicRankingFragment owner;

	CommicItemClickListener(ComicRankingFragment comicRankingFragment) {
		this.owner = comicRankingFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The comic is found by the row id, not the position, so the id the adapter reports must
		// equal the item's index in comics.
		CommicBrief comic = (CommicBrief) owner.comics.get((int) id);
		owner.openComic(comic);
	}

}
