/*
 * Loads the description of one special for a subject id, pairing a cached copy with a network or
 * fallback copy. The two callbacks swap roles compared with the list loaders. onRefreshed receives
 * the cached description first. onLoaded receives the later result: the cache again when offline,
 * or whatever SpecialDescriptionCachingHandler reports. The page counter and the endReached flag
 * are private to this class.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialDescription;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialDescriptionListener;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialDescriptionLoader;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

public class SpecialDescriptionRepository implements SpecialDescriptionLoader {

    private int pageIndex = 0;
    private boolean endReached;

    /**
     * 从缓存中读取专题的描述
     */
    final SpecialDescription loadCachedDescription(CacheManager cache, String url) {
        // As in the list loaders, a parse error here is caught and treated as no cached copy.
        String video = cache.getAsString(url);
        try {
            return video == null ? null : JSON.parseObject(video, SpecialDescription.class);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void load(Context context, String subjectId, SpecialDescriptionListener callback) {

        CacheManager cache = CacheManager.getInstance(context);
        if (!endReached) {
            pageIndex++;
        }

        // The subject URL template comes from AppState.config, with subjectId put into its
        // placeholder.
        String url = String.format(AppState.config.getCartoonSubjectUrl(), subjectId);

        // An empty URL returns before either callback is called.
        if (url == null || "".equals(url)) {
            return;
        }

        if (callback != null) {
            // This first result may be null when nothing is cached yet for the subject.
            callback.onRefreshed(loadCachedDescription(cache, url));
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onLoaded(loadCachedDescription(cache, url));
            }
        } else {

            AsyncHttpClient client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(3, 3000);
            try {
                client.get(url, new SpecialDescriptionCachingHandler(this, callback, cache, url));
            } catch (Exception e) {
                // If starting the request throws, onLoaded gets null, so the listener still
                // receives its second callback.
                callback.onLoaded(null);
            }
        }
    }
}
