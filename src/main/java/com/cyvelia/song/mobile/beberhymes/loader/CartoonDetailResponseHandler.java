/*
 * Completes a cartoon detail request. A parse failure is routed into onFailure, which gives the
 * listener the last cached detail for the URL, while a readable body is cached and handed on.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.CartoonDetail;
import com.cyvelia.song.mobile.beberhymes.callback.CartoonDetailListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Created per request by CartoonDetailLoader.load with the URL it fetched, so the cache read and
 * write use the same key.
 */
class CartoonDetailResponseHandler extends AsyncHttpResponseHandler {
    private final CartoonDetailListener callback;
    private final CacheManager cache;
    private final String url;
    final CartoonDetailLoader owner;
    CartoonDetailResponseHandler(CartoonDetailLoader owner, CartoonDetailListener l, CacheManager cache, String url){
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
        String commicJson = new String(responseBody);
        CartoonDetail commic;
        try {
            commic = JSON.parseObject(commicJson, CartoonDetail.class);
        } catch (RuntimeException e) {
            // Reusing onFailure keeps a single fallback path: the listener sees the previously
            // cached detail, or null if there is none, instead of the unreadable body.
            onFailure(statusCode, headers, responseBody, e);
            return;
        }
        // The body is stored only after it parses, so the cache keeps only readable bodies.
        cache.put(url, commicJson, 2592000);
        if(callback != null){
            callback.onLoaded(commic);
        }
    }
}
