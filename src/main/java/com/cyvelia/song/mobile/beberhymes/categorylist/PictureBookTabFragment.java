/*
 * Gives BaseTabListFragment its tab: the first video playlist in AppState.config whose tag
 * contains the fixed marker text, or null.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

public class PictureBookTabFragment extends BaseTabListFragment {

	@Override
	protected TabItem findTab() {
		if (AppState.config != null) {
			for (TabItem item : JSONObject.parseArray(
					AppState.config.getVideoPlayLists(), TabItem.class)) {
				if (item.getTag().contains("绘本")) {
					return item;
				}
			}
		}
		return null;
	}

}
