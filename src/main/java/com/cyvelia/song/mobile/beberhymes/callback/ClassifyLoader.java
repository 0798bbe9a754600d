/*
 * Contract for loading classifications for a target and reporting them to a ClassifyListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface ClassifyLoader {

	void load(Context context, String target, ClassifyListener requestListener);

}
