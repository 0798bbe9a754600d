/*
 * Contract for loading SpecialBrief items in a given order into a SpecialListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface SpecialLoader {

	void load(Context context, String order, SpecialListener listener);
}
