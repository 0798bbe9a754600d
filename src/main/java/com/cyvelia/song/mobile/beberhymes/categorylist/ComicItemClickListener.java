/*
 * Forwards a tap on a comic row to the fragment, which opens the comic at that row's id in its
 * comics list.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ComicItemClickListener implements OnItemClickListener {
	final ComicListFragment fragment;

	ComicItemClickListener(ComicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.openComic(fragment.comics.get((int) id));
	}
}
