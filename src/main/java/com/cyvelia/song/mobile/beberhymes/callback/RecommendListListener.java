/*
 * Callback that receives lists of recommendation items, either from an initial load or from a
 * refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.RecommendBirefItem;

import java.util.List;

public interface RecommendListListener {
	void onLoaded(List<RecommendBirefItem> list);

	void onRefreshed(List<RecommendBirefItem> list);

}
