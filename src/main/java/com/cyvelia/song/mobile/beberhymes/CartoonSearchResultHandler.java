/*
 * Handles the search reply for CartoonRetrievalActivity. It parses the body as SearchBean JSON
 * into the activity's results list and switches the screen from the history panel to the result
 * list. When parsing yields no items, networkFailContainer is shown instead, so a search with no
 * hits looks the same as a failed request.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.SearchBean;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class CartoonSearchResultHandler extends AsyncHttpResponseHandler {

    private final CartoonRetrievalActivity activity;

    CartoonSearchResultHandler(CartoonRetrievalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(int status, Header[] headers, byte[] responseBody) {
        activity.loadingView.stopLoading();
        String filterResult = new String(responseBody);
        activity.results.clear();
        List<SearchBean> temp = JSON.parseArray(filterResult, SearchBean.class);
        // The null check keeps addAll from throwing when parseArray yields no list.
        if (temp != null) {
            activity.results.addAll(temp);
        }
        // results was cleared above, so its size counts only this reply; with zero items the
        // result view is neither refreshed nor shown.
        if (activity.results.size() > 0) {
            activity.resultAdapter.notifyDataSetChanged();
            activity.historyParent.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.VISIBLE);
        } else {
            activity.networkFailContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int status, Header[] headers, byte[] responseBody, Throwable error) {
        activity.loadingView.stopLoading();
        activity.networkFailContainer.setVisibility(View.VISIBLE);
    }
}
