/*
 * Callback that receives lists of audio beans, either from a load or from a refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;

import java.util.List;

public interface AudioListener {

	void onLoaded(List<AudioBean> list);

	void onRefreshed(List<AudioBean> list);
}
