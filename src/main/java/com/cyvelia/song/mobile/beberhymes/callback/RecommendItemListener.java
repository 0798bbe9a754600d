/*
 * Callback that is handed one selected recommendation item together with an integer flag.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.RecommendBirefItem;

public interface RecommendItemListener {

	void onItemSelected(RecommendBirefItem item, int flag);
}
