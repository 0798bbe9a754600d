/*
 * Contract for loading the special description for a parent and reporting it to a listener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface SpecialDescriptionLoader {

	public void load(Context context, String parent, SpecialDescriptionListener listener);
}
