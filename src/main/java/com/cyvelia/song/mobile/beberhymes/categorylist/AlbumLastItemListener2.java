/*
 * Asks the owning AlbumListFragment to load more when the last row comes into view. refreshAlbums
 * ignores the call while a refresh is pending.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

class AlbumLastItemListener2 implements OnLastItemVisibleListener {
	final AlbumListFragment owner;

	AlbumLastItemListener2(AlbumListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onLastItemVisible() {
		owner.refreshAlbums();
	}
}
