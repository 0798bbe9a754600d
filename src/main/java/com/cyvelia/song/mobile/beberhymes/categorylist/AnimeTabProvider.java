/*
 * Picks the category tab for an album grid: it parses the configured video play lists as TabItem
 * JSON and returns the first item whose tag contains the given literal text, or null when none
 * matches.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

import java.util.Iterator;

public class AnimeTabProvider extends AlbumGridFragment {
	@Override
	protected TabItem findCategoryTab() {
		// Without a loaded config there is nothing to parse, so no tab.
		if (null == AppState.config)
			return null;
		Iterator<TabItem> it = JSONObject.parseArray(AppState.config.getVideoPlayLists(), TabItem.class).iterator();
		while (it.hasNext()) {
			TabItem tabItem = (TabItem) it.next();
			if (!tabItem.getTag().contains("动画"))
				continue;
			return tabItem;
		}
		return null;
	}
}
