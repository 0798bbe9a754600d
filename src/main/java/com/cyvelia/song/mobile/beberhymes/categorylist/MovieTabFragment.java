/*
 * Supplies SearchChildFragment's tab: the first audio playlist in AppState.config whose tag
 * contains the fixed marker text, or null.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

public class MovieTabFragment extends SearchChildFragment {

	@Override
	protected TabItem getTabItem() {
		if (AppState.config != null) {
			for (TabItem item : JSONObject.parseArray(
					AppState.config.getAudioPlayLists(), TabItem.class)) {
				if (item.getTag().contains("影视")) {
					return item;
				}
			}
		}
		return null;
	}
}
