/*
 * Callback that is told when a video search starts and is then handed the list of results.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.ArrayList;

public interface VideoSearchListener {

	void onStart();

	void onLoaded(ArrayList<VideoBean> results);

}
