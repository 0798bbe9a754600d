/*
 * Contract for loading one page of CommicBrief items, sized by limit, into a CommicListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface CommicLoader {
	void load(Context context, String page, String limit, CommicListener listener);
}
