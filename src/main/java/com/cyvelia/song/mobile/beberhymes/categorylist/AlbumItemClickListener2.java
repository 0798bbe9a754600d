/*
 * Routes a tap on an album row to AlbumListFragment.openAlbum. It uses the row id as the index
 * into the owner's albums list.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;

class AlbumItemClickListener2 implements OnItemClickListener {
	final AlbumListFragment owner;

	AlbumItemClickListener2(AlbumListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		AlbumItem alb = owner.albums.get((int)id);
		owner.openAlbum(alb);
	}
}
