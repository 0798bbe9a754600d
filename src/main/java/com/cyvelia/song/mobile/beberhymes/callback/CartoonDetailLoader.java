/*
 * Contract for loading a cartoon detail by one parameter and reporting it to a
 * CartoonDetailListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface CartoonDetailLoader {
	void load(Context context, String param, CartoonDetailListener listener);
}
