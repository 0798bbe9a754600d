/*
 * Pull-down refresh listener for the classify grid. It stamps the refresh header's last-updated
 * label with the current date and time, then asks the activity to reload its briefs.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.GridViewWithHeaderAndFooter;

class ClassifyRefreshListener implements PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> {

    private final ClassifyFilterActivity activity;

    ClassifyRefreshListener(ClassifyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // The flags give an abbreviated date together with the time, formatted for the device's
        // locale and settings through the activity as context.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);

        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        activity.refreshBriefs();
    }
}
