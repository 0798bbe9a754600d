/*
 * Gives SearchChildFragment its tab: the first entry in the config's audio play lists whose tag
 * contains "教育". It returns null when there is no config or no tag matches.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

import java.util.List;

/**
 * 
 * 音频->教育
 * 
 */
public class EducationAudioFragment extends SearchChildFragment {

	@Override
	protected TabItem getTabItem() {

		if (AppState.config != null) {
			List<TabItem> list = JSONObject.parseArray(AppState.config.getAudioPlayLists(), TabItem.class);
			for (TabItem item : list) {
				if (item.getTag().contains("教育")) {
					return item;
				}
			}
		}
		return null;
	}

}
