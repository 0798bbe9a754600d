/*
 * Contract for loading CommicBrief items by one parameter into a CommicBriefListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface CommicBriefLoader {

	void load(Context context, String param, CommicBriefListener listener);
}
