/*
 * When the pull-to-refresh list reports its last item as visible, asks the activity to load the
 * next page, so scrolling to the end keeps loading more.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AuthorLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    final AuthorIntroductionActivity activity;

    AuthorLastItemListener(AuthorIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadNextPage();
    }
}
