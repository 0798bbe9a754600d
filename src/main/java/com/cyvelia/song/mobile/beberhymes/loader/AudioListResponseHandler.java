/*
 * Receives the result of one audio page request started by AudioListLoader. On failure it falls
 * back to the loader's cached copy for the same URL. On success it stores the raw body under that
 * URL, parses the "list" array and passes it to the listener, and an empty array marks the owning
 * loader as at its end.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.callback.AudioListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One handler is built per load call, so url always matches the request it answers and is the key
 * for both the cache read and the cache write.
 */
class AudioListResponseHandler extends AsyncHttpResponseHandler {
    private final AudioListener callback;
    private final CacheManager cache;
    private final String url;
    final AudioListLoader owner;
    AudioListResponseHandler(AudioListLoader owner, AudioListener l, CacheManager cache,String url){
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
        Logger2.log(AudioListLoader.class, "拿网络");
        String audioJson = new String(responseBody);
        // The body is stored before parsing, so the cache entry for this URL is replaced even when
        // the parse below fails.
        cache.put(url, audioJson, 2592000);
        Logger2.log(AudioListLoader.class, "拉取专辑数据："+url);
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(audioJson);
            // The body must be an object whose "list" field holds the array. Without it the error
            // is printed and the listener gets null.
            String list = jsonObj.getString("list");
            List<AudioBean> audioList = JSON.parseArray(list, AudioBean.class);
            if(callback != null){
                // This is only checked when a listener is present; an empty page stops the loader
                // from advancing page on later calls.
                if(audioList.size() == 0){
                    owner.endReached = true;
                }
                callback.onLoaded(audioList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if(callback != null){
                callback.onLoaded(null);
            }
        }
    }
}
