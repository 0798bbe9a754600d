/*
 * Callback that receives lists of SpecialBrief items, either from an initial load or from a
 * refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;

import java.util.List;

public interface SpecialListener {
	void onLoaded(List<SpecialBrief> list);

	void onRefreshed(List<SpecialBrief> list);
}
