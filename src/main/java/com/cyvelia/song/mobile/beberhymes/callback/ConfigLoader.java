/*
 * Contract for loading app configuration and reporting it to a ConfigListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface ConfigLoader {

	void load(Context context, ConfigListener listener);

}
