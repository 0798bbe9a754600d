/*
 * Fills the top videos list from a JSON reply and saves the raw JSON to the activity's top search
 * file. A failed request only stops the loading indicator, leaving the previous top videos on
 * screen.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.parser.SearchResultParser2;
import com.cyvelia.song.mobile.beberhymes.util.ExternalJsonStorage;
import com.loopj.android.http.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONObject;

class VideoSearchResponseHandler extends JsonHttpResponseHandler {
    final VideoRetrievalActivity activity;

    VideoSearchResponseHandler(VideoRetrievalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable e) {
        super.onFailure(statusCode, headers, responseBody, e);
        activity.loadingView.stopLoading();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject jObj) {
        super.onSuccess(statusCode, headers, jObj);
        activity.loadingView.stopLoading();
        SearchResultParser2 parser = new SearchResultParser2();
        activity.topVideos.clear();
        activity.topVideos.addAll(parser.parse(jObj));
        activity.topAdapter.notifyDataSetChanged();
        // Written after the list is refreshed, as the text form of the whole JSON object.
        ExternalJsonStorage.writeJsonFile(jObj.toString(), activity.topSearchFile);
    }
}
