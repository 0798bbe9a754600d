package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.CartoonDetail;
import com.cyvelia.song.mobile.beberhymes.callback.CartoonDetailListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * Turns the cartoon detail response for one url into a listener call and keeps the raw body in the
 * cache.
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

    /**
     * On failure the listener gets the cached value for this url, or null if none is stored.
     */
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
        // The body is stored before it is parsed, so the cache keeps it whatever the parse does.
        cache.put(url, commicJson, 2592000);
        // The whole body is read as one object, with no wrapper field.
        CartoonDetail commic = JSON.parseObject(commicJson, CartoonDetail.class);
        if(callback != null){
            callback.onLoaded(commic);
        }
    }
}
