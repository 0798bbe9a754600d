/*
 * Reads the "data" array of a search response into SearchResultBean objects, one per element,
 * copying only the keys each element actually has. Icon and video addresses come from nested
 * objects: "url" inside "icon_140x105" and "bcsurl" inside "mp4_720p".
 */
package com.cyvelia.song.mobile.beberhymes.parser;

import com.cyvelia.song.mobile.bebeframework.base.BaseModel;
import com.cyvelia.song.mobile.beberhymes.bean.SearchResultBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果返回解析工具
 */
public class SearchResultParser extends BaseModel {

    /**
     * 解析 "data" 数组中的搜索结果
     */
    public ArrayList<SearchResultBean> parseSearchResults(JSONObject obj) {
        // Stays null when the "data" array cannot be read, because getJSONArray throws
        // JSONException for a missing or non-array value, so callers must tell null apart from an
        // empty list.
        ArrayList<SearchResultBean> searchResults = null;
        try {
            JSONArray arr = obj.getJSONArray("data");
            if (arr != null) {
                searchResults = new ArrayList<SearchResultBean>();
                int size = arr.length();
                // An empty array skips the loop and still returns the empty list created above.
                if (size > 0) {
                    JSONObject o = null;
                    SearchResultBean bean = null;
                    for (int i = 0; i < size; i++) {
                        o = arr.getJSONObject(i);
                        bean = new SearchResultBean();
                        if (o.has("id")) {
                            bean.id = (o.getInt("id"));
                        }
                        if (o.has("online_item_id")) {
                            bean.online_item_id = (o.getInt("online_item_id"));
                        }
                        if (o.has("name")) {
                            bean.name = (o.getString("name"));
                        }
                        if (o.has("icon_140x105")) {
                            JSONObject icon = o.getJSONObject("icon_140x105");
                            bean.iconUrl = (icon.getString("url"));
                        }
                        // A nested object without its "bcsurl" key, or without "url" above, throws
                        // and ends parsing at this element.
                        if (o.has("mp4_720p")) {
                            JSONObject mp4 = o.getJSONObject("mp4_720p");
                            bean.mp4Url = (mp4.getString("bcsurl"));
                        }
                        if (o.has("fee_type")) {
                            bean.feeType = (o.getInt("fee_type"));
                        }
                        if (o.has("playlist_id")) {
                            bean.playList = (o.getInt("playlist_id"));
                        }
                        searchResults.add(bean);
                    }
                    return searchResults;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached after a JSONException; if it happened partway through the array, the beans added
        // before the failing element are returned.
        return searchResults;
    }
}
