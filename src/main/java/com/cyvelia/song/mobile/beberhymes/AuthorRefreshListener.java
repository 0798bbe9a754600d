/*
 * On a pull-to-refresh gesture, sets the header's last-updated label to the current date and time
 * and then asks the activity for its next page.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.internal.GridViewWithHeaderAndFooter;

class AuthorRefreshListener implements PullToRefreshBase.OnRefreshListener<GridViewWithHeaderAndFooter> {

    final AuthorIntroductionActivity activity;

    AuthorRefreshListener(AuthorIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
        // DateUtils formats the current time with both date and time, using abbreviated names.
        String label = DateUtils.formatDateTime(activity, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        activity.loadNextPage();
    }
}
