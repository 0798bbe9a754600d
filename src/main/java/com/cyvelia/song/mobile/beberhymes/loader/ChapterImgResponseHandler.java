/*
 * Handles a chapter image request. A body that fastjson cannot parse is sent to onFailure, which
 * returns the cached info for the URL to the listener, and a parsed body is cached and passed to
 * onLoaded.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.cyvelia.song.mobile.beberhymes.bean.ChapterImgInfo;
import com.cyvelia.song.mobile.beberhymes.callback.ChapterListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * One instance is built per request; when callback is null, a successful result is only cached and
 * a failure does nothing.
 */
class ChapterImgResponseHandler extends AsyncHttpResponseHandler {
    private final ChapterListener callback;
    private final CacheManager cache;
    private final String url;
    final ChapterImgLoader owner;
    ChapterImgResponseHandler(ChapterImgLoader owner, ChapterListener l, CacheManager cache, String url){
        this.owner = owner;
        this.callback = l;
        this.cache = cache;
        this.url = url;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                          Throwable error) {
        if(callback!=null){
            callback.onLoaded(owner.readCache(cache, url));
        }

    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        String chapterImgJson = new String(responseBody);
        ChapterImgInfo chapterImgInfo;
        try {
            chapterImgInfo = JSON.parseObject(chapterImgJson, ChapterImgInfo.class);
        } catch (JSONException e) {
            onFailure(statusCode, headers, responseBody, e);
            return;
        }
        // The body is stored only once it has parsed, so the cache keeps only readable bodies.
        cache.put(url, chapterImgJson, 2592000);
        if(callback != null){
            callback.onLoaded(chapterImgInfo);
        }
    }
}
