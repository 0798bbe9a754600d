/*
 * Loads a recommendation list for a URL. The listener gets the cached copy at once and a fresh or
 * fallback copy later. load first reports the cached list through onLoaded. It then either repeats
 * the cached list through onRefreshed when the device is offline, or starts a GET whose
 * RecommendCachingHandler reports the network result. The handler writes endReached back into this
 * object, so the flag persists across load calls.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBirefItem;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendListListener;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendListLoader;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public class RecommendRepository implements RecommendListLoader {

    private int pageIndex = 0;
    /**
     * Package-private so that RecommendCachingHandler can set it when a reply holds no items.
     */
    boolean endReached;

    /**
     * 从缓存中读取某个地址的推荐列表
     */
    final List<RecommendBirefItem> loadCachedRecommend(CacheManager cache, String url) {
        // Returns null both when nothing is cached and when the cached text fails to parse.
        List<RecommendBirefItem> data = null;
        try {
            String video = cache.getAsString(url);
            if (video != null) {
                data = JSON.parseArray(video, RecommendBirefItem.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }


    @Override
    public void load(Context context, String url, RecommendListListener callback) {

        CacheManager cache = CacheManager.getInstance(context);
        if (!endReached) {
            pageIndex++;
        }

        if (url == null || "".equals(url)) {
            return;
        }

        if (callback != null) {
            callback.onLoaded(loadCachedRecommend(cache, url));
        }

        if (!NetworkUtil.isNetworkAvailable(context)) {
            if (callback != null) {
                callback.onRefreshed(loadCachedRecommend(cache, url));
            }
        } else {

            AsyncHttpClient client = new AsyncHttpClient();
            client.setMaxRetriesAndTimeout(3, 3000);
            try {
                client.get(url, new RecommendCachingHandler(this, callback, cache, url));
            } catch (Exception e) {
                callback.onRefreshed(null);
            }
        }
    }
}
