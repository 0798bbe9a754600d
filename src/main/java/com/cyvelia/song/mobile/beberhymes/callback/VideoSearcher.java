/*
 * Contract for a keyword video search; it returns a result list and also takes a listener for the
 * search.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.ArrayList;

public interface VideoSearcher {

	ArrayList<VideoBean> search(String keyword, VideoSearchListener searchResultListener);
}
