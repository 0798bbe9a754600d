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
        activity.loadingView.dismiss();
        String filterResult = new String(responseBody);
        activity.searchResults.clear();
        List<SearchBean> temp = JSON.parseArray(filterResult, SearchBean.class);
        activity.searchResults.addAll(temp);
        if (activity.searchResults.size() > 0) {
            activity.resultAdapter.notifyDataSetChanged();
            activity.keywordLayout.setVisibility(View.GONE);
            activity.resultLayout.setVisibility(View.VISIBLE);
        } else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFailure(int status, Header[] headers, byte[] responseBody, Throwable error) {
        activity.loadingView.dismiss();
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
