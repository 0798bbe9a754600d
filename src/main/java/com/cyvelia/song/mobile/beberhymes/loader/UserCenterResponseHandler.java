/*
 * Completes a user center request. On failure the cached info for the URL goes to onLoaded. On
 * success the body is cached, parsed into a UserCenterUserInfo and passed to onLoaded.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.UserCenterUserInfo;
import com.cyvelia.song.mobile.beberhymes.callback.UserInfoListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * One handler is built per request, holding the URL that serves as the cache key for both
 * callbacks.
 */
class UserCenterResponseHandler extends AsyncHttpResponseHandler {
    private final UserInfoListener callback;
    private final CacheManager cache;
    private final String url;
    final UserCenterLoader owner;
    UserCenterResponseHandler(UserCenterLoader owner, UserInfoListener l, CacheManager cache, String url){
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
        String userCenterJson = new String(responseBody);
        // The body is cached before it is parsed, so the entry is replaced even if parsing the new
        // body throws.
        cache.put(url, userCenterJson, 2592000);
        UserCenterUserInfo userCenterUserInfo = JSON.parseObject(userCenterJson, UserCenterUserInfo.class);
        if(callback != null){
            callback.onLoaded(userCenterUserInfo);
        }
    }
}
