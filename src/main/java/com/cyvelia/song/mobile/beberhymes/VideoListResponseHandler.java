/*
 * Receives the JSON reply of a keyword search and shows the results. They are parsed into the
 * activity's shared searchResults list, replacing earlier ones. A non-empty list hides the history
 * and shows the results, while an empty list or a failed request shows the network failure
 * container.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.parser.SearchResultParser;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class VideoListResponseHandler extends JsonHttpResponseHandler {
    final VideoRetrievalActivity activity;

    VideoListResponseHandler(VideoRetrievalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
        super.onFailure(statusCode, headers, responseBody, e);
        activity.loadingView.stopLoading();
        activity.networkFailContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jObj) {
        super.onSuccess(statusCode, headers, jObj);
        SearchResultParser parser = new SearchResultParser();
        // The list is cleared before adding, so a new search never mixes with the previous one.
        activity.searchResults.clear();
        activity.searchResults.addAll(parser.parseSearchResults(jObj));
        // Loading stops on both the success and failure paths.
        activity.loadingView.stopLoading();
        if (activity.searchResults.size() > 0) {
            activity.resultAdapter.notifyDataSetChanged();
            activity.historyScrollView.setVisibility(View.GONE);
            activity.resultList.setVisibility(View.VISIBLE);
        } else {
            activity.networkFailContainer.setVisibility(View.VISIBLE);
        }
    }
}
