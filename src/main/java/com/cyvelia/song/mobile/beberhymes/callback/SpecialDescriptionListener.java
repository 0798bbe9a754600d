/*
 * Callback that receives one special description, either from an initial load or from a refresh.
 */
package com.cyvelia.song.mobile.beberhymes.callback;

import com.cyvelia.song.mobile.beberhymes.bean.SpecialDescription;

public interface SpecialDescriptionListener {

	void onLoaded(SpecialDescription description);

	void onRefreshed(SpecialDescription description);
}
