/*
 * Finishes a classification request. On failure the cached list for the URL goes to onRefreshed.
 * On success the body is cached, parsed as an array and passed to onRefreshed, and the loader's
 * endReached is set when the array is empty.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.ClassifyBrief;
import com.cyvelia.song.mobile.beberhymes.callback.ClassifyListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class ClassifyBriefResponseHandler extends AsyncHttpResponseHandler {
    private final ClassifyListener callback;
    private final CacheManager cache;
    private final String url;
    final ClassifyBriefLoader owner;
    ClassifyBriefResponseHandler(ClassifyBriefLoader owner, ClassifyListener l, CacheManager cache, String url){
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
        String classifyJson = new String(responseBody);
        // The raw body is cached before parsing, so the next readCache for this URL reads this
        // response.
        cache.put(url, classifyJson, 2592000);
        List<ClassifyBrief> classifyBriefList = null;
        try {
            classifyBriefList = JSON.parseArray(classifyJson, ClassifyBrief.class);
            if(callback != null){
                if(classifyBriefList.size() == 0){
                    owner.endReached = true;
                }
                callback.onRefreshed(classifyBriefList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
