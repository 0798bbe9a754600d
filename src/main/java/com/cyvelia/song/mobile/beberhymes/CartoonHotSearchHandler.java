/*
 * Receives the hot-search reply for CartoonRetrievalActivity. It stops the loading view, parses
 * the body as a JSON array of SearchHot, replaces the activity's hotList and refreshes hotAdapter,
 * then writes the raw JSON to the activity's topSearchFile. A failed request only stops the
 * loading view and leaves the previous list as it was.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.SearchHot;
import com.cyvelia.song.mobile.beberhymes.util.ExternalJsonStorage;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class CartoonHotSearchHandler extends AsyncHttpResponseHandler {

    private final CartoonRetrievalActivity activity;

    CartoonHotSearchHandler(CartoonRetrievalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.loadingView.stopLoading();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        activity.loadingView.stopLoading();
        String result = new String(bytes);
        activity.hotList.clear();
        List<SearchHot> temp = JSON.parseArray(result, SearchHot.class);
        activity.hotList.addAll(temp);
        activity.hotAdapter.notifyDataSetChanged();

        // The raw reply text, not the parsed list, is written, so the file holds exactly what the
        // server sent.
        ExternalJsonStorage.writeJsonFile(result, activity.topSearchFile);
    }
}
