/*
 * Forwards a tap on an album row to the fragment, which opens the album at that row's id in its
 * albums list.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class AlbumItemClickListener implements OnItemClickListener {
	final BaseTabListFragment fragment;

	AlbumItemClickListener(BaseTabListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		fragment.openAlbum(fragment.albums.get((int) id));
	}
}
