/*
 * Completes one comic summary page request. On failure the cached list for the URL goes to
 * onRefreshed. On success the body is cached with the two-argument put, then parsed, copied into a
 * new list and passed to onRefreshed.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.callback.CommicBriefListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Built per request with the formatted URL, which is the cache key used by both callbacks.
 */
class CommicBriefListResponseHandler extends AsyncHttpResponseHandler {
    private final CommicBriefListener callback;
    private final CacheManager cache;
    private final String url;
    final CommicBriefListLoader owner;
    CommicBriefListResponseHandler(CommicBriefListLoader owner, CommicBriefListener l, CacheManager cache, String url){
        this.owner = owner;
        this.callback = l;
        this.cache = cache;
        this.url = url;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        if(callback!=null){
            callback.onRefreshed(owner.readCache(cache, url));
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String commicJson = new String(responseBody);
        cache.put(url, commicJson);
        try {
            List<CommicBrief> commicList = JSON.parseArray(commicJson, CommicBrief.class);
            if(callback != null){
                List<CommicBrief> list = new ArrayList<>();
                list.addAll(commicList);
                // An empty page sets the loader's endReached, so later load calls keep the same
                // page number instead of advancing.
                if(list.size() == 0){
                    owner.endReached = true;
                }
                callback.onRefreshed(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
