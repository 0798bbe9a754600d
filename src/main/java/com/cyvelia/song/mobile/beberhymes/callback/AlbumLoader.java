/*
 * Contract for fetching one page of albums, sized by limit, and reporting it to an AlbumListener.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import android.content.Context;

public interface AlbumLoader {

	void load(Context context, String page, String limit, AlbumListener releasesLoader);

}
