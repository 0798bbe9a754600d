package com.cyvelia.song.mobile.beberhymes.parser;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 把 "data" 数组解析为 VideoBean 列表
 */
public class SearchResultParser2 {

    public ArrayList<VideoBean> parse(JSONObject obj) {
        ArrayList<VideoBean> videos = new ArrayList<VideoBean>();
        JSONArray arr = obj.optJSONArray("data");
        for (int i = 0; arr != null && i < arr.length(); i++) {
            JSONObject o = arr.optJSONObject(i);
            if (o == null) {
                continue;
            }
            VideoBean bean = new VideoBean();
            bean.setId(o.optInt("id"));
            bean.setName(o.optString("name"));
            JSONObject icon = o.optJSONObject("icon_140x105");
            if (icon != null) {
                bean.setIconUrl(icon.optString("url"));
            }
            JSONObject mp4 = o.optJSONObject("mp4_720p");
            if (mp4 != null) {
                bean.setMp4Url(mp4.optString("bcsurl"));
            }
            bean.setCategory(o.optString("album_source", null));
            bean.setResType(o.optString("res_type", null));
            bean.setPlayKey(o.optString("play_key", null));
            bean.setPlayCount(o.optLong("play_count"));
            videos.add(bean);
        }
        return videos;
    }
}
