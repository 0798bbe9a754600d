/*
 * Callback that receives lists of CommicBrief items, either from an initial load or from a
 * refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;

import java.util.List;

public interface CommicBriefListener {

	void onLoaded(List<CommicBrief> results);

	void onRefreshed(List<CommicBrief> results);

}
