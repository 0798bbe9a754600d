/*
 * Pages through a list of special briefs, with one URL per page. It serves the cached page first,
 * then a network or fallback copy. Each load call moves to the next page. Once a reply comes back
 * empty, SpecialBriefsCachingHandler sets endReached, and later calls request the same page again.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialListener;
import com.cyvelia.song.mobile.beberhymes.callback.SpecialLoader;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public class SpecialBriefRepository implements SpecialLoader {

    /**
     * Starts at -1 so that the first load increments it to 0. With a format ending in page=%d, the
     * calls ask for page 0, 1 and 2; once page 2 comes back empty, they keep asking for page 2.
     */
    private int pageIndex = -1;
    boolean endReached;

    /**
     * 从缓存中读取某一页的 专题列表
     */
    final List<SpecialBrief> loadCachedBriefs(CacheManager cache, String url) {
        List<SpecialBrief> briefs = null;
        try {
            String video = cache.getAsString(url);
            if (video != null) {
                briefs = JSON.parseArray(video, SpecialBrief.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return briefs;
    }

    @Override
    public void load(Context context, String urlFormat, SpecialListener callback) {

        CacheManager cache = CacheManager.getInstance(context);
        if (!endReached) {
            pageIndex++;
        }

        String url = String.format(urlFormat, pageIndex);

        if (url == null || "".equals(url)) {
            return;
        }

        // onLoaded gets the cached page, possibly null, before any network work starts.
        // onRefreshed follows with the fresh or fallback list.
        if (callback != null) {
            callback.onLoaded(loadCachedBriefs(cache, url));
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onRefreshed(loadCachedBriefs(cache, url));
            }
        } else {

            AsyncHttpClient client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(3, 3000);
            try {
                client.get(url, new SpecialBriefsCachingHandler(this, callback, cache, url));
            } catch (Exception e) {
                callback.onRefreshed(null);
            }
        }
    }
}
