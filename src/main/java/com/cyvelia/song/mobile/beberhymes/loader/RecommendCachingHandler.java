/*
 * Handles the network reply for a recommendation list started by RecommendRepository. It stores
 * the raw body in CacheManager under the request URL and hands the parsed list to the listener
 * through onRefreshed. On an HTTP failure it answers with whatever list the cache holds for that
 * URL, which may be null. An empty list sets the repository's endReached flag, which stops its
 * page counter from advancing.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBirefItem;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendListListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

/**
 * The handler for request for recommend list, it would cache the response if
 * the request is a success. If the request failed, it would try to call
 * an {@link com.cyvelia.song.mobile.beberhymes.callback.RecommendListListener} with the cached
 * response instead.
 */
class RecommendCachingHandler extends AsyncHttpResponseHandler {

    private final String url;
    private final CacheManager cache;
    private final RecommendListListener callback;

    final RecommendRepository repository;

    RecommendCachingHandler(RecommendRepository repository, RecommendListListener callback,
                            CacheManager cache, String url) {
        super();
        this.repository = repository;
        this.callback = callback;
        this.cache = cache;
        this.url = url;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String resp = new String(responseBody);
        // The body is cached before it is parsed, so a body that then fails to parse still
        // replaces the earlier copy. The lifetime value is the same 2592000 used by the other
        // caching handlers.
        cache.put(url, resp, 2592000);

        try {
            List<RecommendBirefItem> briefs =
                    JSON.parseArray(resp, RecommendBirefItem.class);
            // If parsing throws, the catch skips the callback completely. endReached is only
            // changed when a listener is present.
            if (callback != null) {
                if (briefs.size() == 0) {
                    repository.endReached = true;
                }
                callback.onRefreshed(briefs);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        if (callback != null) {
            callback.onRefreshed(repository.loadCachedRecommend(cache, url));
        }
    }
}
