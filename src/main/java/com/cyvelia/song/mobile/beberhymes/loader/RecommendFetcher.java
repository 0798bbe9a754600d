/*
 * Starts an asynchronous HTTP GET for one recommendation detail and leaves the reply to
 * RecommendFetchHandler.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.cyvelia.song.mobile.beberhymes.callback.RecommendItemListener;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendLoader;
import com.loopj.android.http.AsyncHttpClient;

/**
 * 推荐详情的获取器
 */
public class RecommendFetcher implements RecommendLoader {

    @Override
    public void load(Context context, String urlFormat, String subjectId, int position,
                     RecommendItemListener callback) {

        // urlFormat needs one placeholder, which is filled with subjectId. position is passed
        // through unchanged so the listener can tell which item answered.
        String url = String.format(urlFormat, subjectId);
        AsyncHttpClient client = new AsyncHttpClient();
        client.setMaxRetriesAndTimeout(3, 3000);

        try {
            client.get(url, new RecommendFetchHandler(this, callback, position));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
