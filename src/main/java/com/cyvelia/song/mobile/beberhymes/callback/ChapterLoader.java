/*
 * Contract for loading one chapter page, by page and page size, into a ChapterListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface ChapterLoader {
	void load(Context context, String page, String pageSize, ChapterListener listener);
}
