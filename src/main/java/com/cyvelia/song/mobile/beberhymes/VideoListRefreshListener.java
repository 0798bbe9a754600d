/*
 * Handles pull-to-refresh on the album list. It sets the header's last-updated label to the
 * current abbreviated date and time, then calls the same album loader used when the list end is
 * reached.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class VideoListRefreshListener implements OnRefreshListener<ListView> {
    final VideoListActivity activity;

    VideoListRefreshListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
        public void onRefresh(PullToRefreshBase<ListView> refreshView) {
            String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                            | DateUtils.FORMAT_ABBREV_ALL);
            // Update the LastUpdatedLabel
            refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
            activity.loadMoreAlbums();
        }
}
