/*
 * When the list's last item comes into view, asks the activity to load its next page, so the list
 * keeps growing as it scrolls.
 */
package com.cyvelia.song.mobile.beberhymes;

class AudioListScrollListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

    final AudioListActivity activity;

    AudioListScrollListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.loadNextPage();
    }

}
