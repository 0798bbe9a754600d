/*
 * Supplies AlbumListFragment with this page's tab: the first entry in the config's video play
 * lists whose tag contains "早教". It returns null when the config is unset or no tag matches.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

import java.util.List;

/**
 * 
 * 视频->早教
 * 
 */
public class EarlyEducationFragment extends AlbumListFragment {

    @Override
    protected TabItem findTabItem() {
        if (AppState.config != null) {
            List<TabItem> list = JSONObject.parseArray(AppState.config.getVideoPlayLists(), TabItem.class);
            for (TabItem item : list) {
                if (item.getTag().contains("早教")) {
                    return item;
                }
            }
        }
        return null;
    }

}
