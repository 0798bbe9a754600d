/*
 * Contract for loading one page of videos, sized by limit, into a VideoListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface VideoLoader {

	void load(Context context, String page, String limit, VideoListener listener);

}
