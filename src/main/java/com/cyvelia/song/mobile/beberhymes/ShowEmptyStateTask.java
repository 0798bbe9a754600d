package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class ShowEmptyStateTask implements Runnable {
    final CartoonBrowseActivity activity;

    ShowEmptyStateTask(CartoonBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingView.stopLoading();
        // The empty view takes the loader's place.
        activity.container.setVisibility(View.VISIBLE);
    }
}
