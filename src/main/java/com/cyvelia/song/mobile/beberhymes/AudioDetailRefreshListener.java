/*
 * Handles a pull-to-refresh on the track list. It stamps the header with the current time, then
 * loads tracks through the same call the load-more listener makes.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class AudioDetailRefreshListener implements OnRefreshListener<ListView> {
    final AudioDetailActivity activity;

    AudioDetailRefreshListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Gives an abbreviated, locale-formatted date and clock time, such as a short month, the
        // day and the hour and minute.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.loadMoreTracks();
    }
}
