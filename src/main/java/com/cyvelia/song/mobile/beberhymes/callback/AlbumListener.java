/*
 * Callback that receives lists of album items, either from a load or from a refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;

import java.util.List;

public interface AlbumListener {

	void onLoaded(List<AlbumItem> list);

	void onRefreshed(List<AlbumItem> list);
}
