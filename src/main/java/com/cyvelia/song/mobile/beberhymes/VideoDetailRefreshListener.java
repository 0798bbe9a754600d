/*
 * On a pull-to-refresh gesture, sets the loading header's last-updated label to the current date
 * and time, then asks VideoDetailActivity to reload its videos.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoDetailRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final VideoDetailActivity activity;

    VideoDetailRefreshListener(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        // FORMAT_ABBREV_ALL shortens month and weekday names so that the label stays brief.
        String label =
                DateUtils.formatDateTime(activity, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.reloadVideos();
    }

}
