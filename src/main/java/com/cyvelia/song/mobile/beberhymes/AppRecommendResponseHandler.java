/*
 * Handles the HTTP reply for the recommended-apps list. On any outcome it stops the activity's
 * loading view. On success it parses the bytes with AppListParser, drops the entry whose package
 * name matches the running app, and replaces the activity's apps list before telling the adapter
 * to redraw.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.bean.AppBean;
import com.cyvelia.song.mobile.beberhymes.parser.AppListParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

class AppRecommendResponseHandler extends AsyncHttpResponseHandler {

    private final AppRecommendActivity activity;

    AppRecommendResponseHandler(AppRecommendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
        activity.loadingView.stopLoading();
    }

    @Override
    public void onSuccess(int i, Header[] headers, byte[] bytes) {
        AppListParser parser = new AppListParser(activity);
        // Clearing before parsing means a successful reply always replaces what was shown and
        // never adds to it.
        activity.apps.clear();
        activity.loadingView.stopLoading();

        List<AppBean> temp = parser.parseAppList(bytes);

        // Hide this app itself from the recommendation list
        for (AppBean app : temp) {
            if (app.getPackageName().trim().equals(activity.getPackageName())) {
                // Only the first match is removed, and the loop breaks at once, so the for-each
                // iterator is never advanced after the list has changed.
                temp.remove(app);
                break;
            }
        }

        activity.apps.addAll(temp);
        activity.adapter.notifyDataSetChanged();
    }
}
