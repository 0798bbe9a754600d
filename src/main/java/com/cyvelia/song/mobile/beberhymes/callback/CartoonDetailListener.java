/*
 * Callback that receives one cartoon detail, either from an initial load or from a refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.CartoonDetail;

public interface CartoonDetailListener {
	void onLoaded(CartoonDetail cartoonId);
	void onRefreshed(CartoonDetail cartoonId);
}
