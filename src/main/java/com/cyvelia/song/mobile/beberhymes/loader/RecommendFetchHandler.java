/*
 * Handles the reply to one recommendation detail request made by RecommendFetcher. It unwraps the
 * JSON envelope, parses its data field into a RecommendBirefItem, and returns the item together
 * with the position the request was made for.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.RecommendBirefItem;
import com.cyvelia.song.mobile.beberhymes.callback.RecommendItemListener;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The handler for request for recommend detail.
 */
class RecommendFetchHandler extends AsyncHttpResponseHandler {

    private final int index;
    private final RecommendItemListener callback;

    final RecommendFetcher fetcher;

    RecommendFetchHandler(RecommendFetcher fetcher,
                          RecommendItemListener callback, int index) {
        super();
        this.fetcher = fetcher;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

        String resp = new String(responseBody);
        try {
            JSONObject jsonObject = new JSONObject(resp);
            // A reply with no data field throws here and goes to the catch, so the listener is not
            // called.
            String data = jsonObject.getString("data");
            //解析数据
            RecommendBirefItem birefItem = JSON.parseObject(data, RecommendBirefItem.class);
            if(callback != null){
                callback.onItemSelected(birefItem,index);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are dropped: nothing is cached for details, and no callback fires.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {

    }
}
