/*
 * Contract for loading one page of recommendations into a RecommendListListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface RecommendListLoader {

	void load(Context context, String page, RecommendListListener listener);
}
