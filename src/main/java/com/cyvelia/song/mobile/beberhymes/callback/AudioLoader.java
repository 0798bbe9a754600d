/*
 * Contract for fetching one page of audio under a parent id and reporting it to an AudioListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface AudioLoader {

	void load(Context context, String parentId, String page, String limit, AudioListener audioLoader);

}
