package com.cyvelia.song.mobile.beberhymes;

class ShowEmptyStateTask implements Runnable {
    final CartoonBrowseActivity activity;

    ShowEmptyStateTask(CartoonBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loader.hide();
        // 0 is View.VISIBLE; the empty view takes the loader's place.
        activity.emptyView.setVisibility(0);
    }
}
