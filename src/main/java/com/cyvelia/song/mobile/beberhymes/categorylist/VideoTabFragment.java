/*
 * Picks the category for this tab: the first video playlist in the app config whose tag contains
 * the fixed marker text. Returns null when the config is absent or nothing matches.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

import java.util.List;

public class VideoTabFragment extends VideoListFragment {

	@Override
	protected TabItem getTabItem() {
		if (AppState.config != null) {
			List<TabItem> playlists = JSONObject.parseArray(
					AppState.config.getVideoPlayLists(), TabItem.class);
			for (TabItem item : playlists) {
				if (item.getTag().contains("故事"))
					return item;
			}
		}
		return null;
	}

}
