/*
 * Handles a pull-to-refresh on the audio list. It stamps the loading header with the current date
 * and time in abbreviated form, then asks the activity for its next page, the same call the
 * last-item scroll listener makes.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AudioListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final AudioListActivity activity;

    AudioListRefreshListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
    // Update the LastUpdatedLabel
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(
            DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME
                            | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL));

    activity.loadNextPage();
    }

}
