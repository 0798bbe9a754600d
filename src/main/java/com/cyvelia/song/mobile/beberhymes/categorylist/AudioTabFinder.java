/*
 * Supplies the tab for this SearchChildFragment. It parses the audio playlists JSON from
 * AppState.config and returns the first tab whose tag contains the fixed substring, or null when
 * config is unset or no tab matches.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import com.alibaba.fastjson.JSONObject;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

import java.util.List;

public class AudioTabFinder extends SearchChildFragment{
    @Override
    protected TabItem getTabItem() {
        if(AppState.config != null){
            List<TabItem> tabItems = JSONObject.parseArray(AppState.config.getAudioPlayLists(), TabItem.class);
            for(TabItem item : tabItems){
                if(item.getTag().contains("胎教")){
                    return item;
                }
            }
        }

        return null;
    }

}
