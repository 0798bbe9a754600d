/*
 * Callback that receives lists of track beans, either from a load or from a refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

import java.util.List;

public interface TrackListener {

	void onLoaded(List<TrackBean> list);

	void onRefreshed(List<TrackBean> list);
}
