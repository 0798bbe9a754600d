/*
 * Callback that receives lists of video beans, either from a load or from a refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.List;

public interface VideoListener {

	void onLoaded(List<VideoBean> list);

	void onRefreshed(List<VideoBean> list);
}
