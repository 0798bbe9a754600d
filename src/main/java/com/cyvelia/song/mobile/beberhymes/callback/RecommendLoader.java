/*
 * Contract for loading recommendations by flag, op and limit into a RecommendItemListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface RecommendLoader {

	void load(Context context, String flag, String op, int limit,
			RecommendItemListener listener);

}
