/*
 * Loads more briefs when the pull-to-refresh grid scrolls to its last item, using the same
 * refreshBriefs call that a pull-down refresh makes.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ClassifyLastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {

    private final ClassifyFilterActivity activity;

    ClassifyLastItemListener(ClassifyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.refreshBriefs();
    }
}
