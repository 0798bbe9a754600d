/*
 * Picks the video tab for VideoListFragment. It parses the configured video play-list JSON into
 * TabItem objects and returns the first matching one, or null when config is absent or nothing
 * matches.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;

public class VideoTabFinder extends VideoListFragment {
    @Override
    protected TabItem getTabItem() {
        if(AppState.config != null) {
            for (TabItem item : JSONObject.parseArray(AppState.config.getVideoPlayLists(), TabItem.class)) {
                // Matching is by substring in configured order, so the first tag that contains 儿歌
                // anywhere wins.
                if (item.getTag().contains("儿歌")) {
                    return item;
                }
            }
        }

        return null;
    }
}
