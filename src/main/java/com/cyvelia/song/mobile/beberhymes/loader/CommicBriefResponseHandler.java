/*
 * Completes a comic summary page request. On failure the cached list for the URL goes to onLoaded.
 * On success the body is cached, parsed into a list or null, and passed to onLoaded.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.callback.CommicListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class CommicBriefResponseHandler extends AsyncHttpResponseHandler {
    private final CommicListener callback;
    private final CacheManager cache;
    private final String url;
    final CommicBriefLoader owner;
    CommicBriefResponseHandler(CommicBriefLoader owner, CommicListener l, CacheManager cache, String url){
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
        // Caching happens before the parse, so the stored entry is the latest body received for
        // this URL, whether or not it parses.
        cache.put(url, commicJson, 2592000);
        List<CommicBrief> commicList;
        try {
            commicList = JSON.parseArray(commicJson, CommicBrief.class);
        } catch (RuntimeException e) {
            // A body that does not parse still reaches the listener, as null, after it has been
            // cached.
            commicList = null;
        }
        if(callback != null){
            // The null check comes first, so a failed parse never sets endReached; only a parsed
            // empty array does.
            if(commicList != null && commicList.size() == 0){
                owner.endReached = true;
            }
            callback.onLoaded(commicList);
        }
    }
}
