/*
 * Callback that receives chapter image info, either from an initial load or from a refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.ChapterImgInfo;

public interface ChapterListener {
	void onLoaded(ChapterImgInfo imgInfo);
	void onRefreshed(ChapterImgInfo imgInfo);
}
