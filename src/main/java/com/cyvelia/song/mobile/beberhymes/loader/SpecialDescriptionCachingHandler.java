/*
 * Handles the description of one special requested by SpecialDescriptionRepository. It caches the
 * raw body under its URL and delivers the parsed SpecialDescription to the listener's onLoaded. A
 * body that does not parse is still cached and reported as null. An HTTP failure reports the
 * cached description instead, or null when none is stored.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialDescription;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialDescriptionListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;

/**
 * The handler for request for special description, it would cache the response if
 * the request is a success. If the request failed, it would try to call
 * an {@link com.cyvelia.song.mobile.beberhymes.callback.SpecialDescriptionListener} with the cached
 * response instead.
 */
class SpecialDescriptionCachingHandler extends AsyncHttpResponseHandler {

    private final String url;
    private final CacheManager cache;
    private final SpecialDescriptionListener callback;

    final SpecialDescriptionRepository repository;

    SpecialDescriptionCachingHandler(SpecialDescriptionRepository repository, SpecialDescriptionListener callback,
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
        cache.put(url, resp, 2592000);

        // Unlike the list handlers, this handler turns a parse error into null and still calls the
        // listener, so a set listener hears back once for each successful reply.
        SpecialDescription description;
        try {
            description = JSON.parseObject(resp, SpecialDescription.class);
        } catch (RuntimeException e) {
            description = null;
        }

        if (callback != null) {
            callback.onLoaded(description);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        if (callback != null) {
            callback.onLoaded(repository.loadCachedDescription(cache, url));
        }
    }
}
