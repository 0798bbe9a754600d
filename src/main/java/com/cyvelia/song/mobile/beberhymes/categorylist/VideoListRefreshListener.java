/*
 * On a pull-to-refresh of the video list, sets the header's last-updated label to the current date
 * and time with abbreviated fields, then asks VideoListFragment to reload.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class VideoListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final VideoListFragment fragment;
    VideoListRefreshListener(VideoListFragment videoListFragment) {
        fragment = videoListFragment;
    }



    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Passing the activity as context lets formatDateTime follow the device's 12- or 24-hour
        // setting for the time part.
        String label = DateUtils.formatDateTime(fragment.getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Refreshing and reaching the last item both end in reloadData.
        fragment.reloadData();
    }
}
