/*
 * Handles a special-briefs page requested by SpecialBriefRepository. It caches the raw body under
 * that page's URL and passes the parsed list to the listener's onRefreshed. On failure, the cached
 * copy of the same page, or null, goes to onRefreshed instead. An empty page sets the repository's
 * endReached flag, so the page number stops advancing.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

/**
 * The handler for request for specials list, it would cache the response if
 * the request is a success. If the request failed, it would try to call
 * an {@link com.cyvelia.song.mobile.beberhymes.callback.SpecialListener} with the cached
 * response instead.
 */
class SpecialBriefsCachingHandler extends AsyncHttpResponseHandler {

    private final String url;
    private final CacheManager cache;
    private final SpecialListener callback;

    final SpecialBriefRepository repository;

    SpecialBriefsCachingHandler(SpecialBriefRepository repository, SpecialListener callback,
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
        // Caching happens before parsing and for every successful reply, so a malformed body still
        // overwrites the stored page.
        cache.put(url, resp, 2592000);

        try {
            List<SpecialBrief> briefs =
                    JSON.parseArray(resp, SpecialBrief.class);
            if (callback != null) {
                // If parsing throws, the catch swallows the error and the listener hears nothing
                // for this request.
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
            callback.onRefreshed(repository.loadCachedBriefs(cache, url));
        }
    }
}
