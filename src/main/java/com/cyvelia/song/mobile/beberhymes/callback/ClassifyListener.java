/*
 * Callback that receives a list of classification summaries, either from an initial load or from a
 * refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.ClassifyBrief;

import java.util.List;

public interface ClassifyListener {

	void onLoaded(List<ClassifyBrief> results);

	void onRefreshed(List<ClassifyBrief> results);

}
