/*
 * Runs after the offline retry delay: it stops the fragment's spinner and shows the retry area
 * again, so the user can tap once more.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

class ClassifyRetryRunnable implements Runnable {
    final ClassifyFragment fragment;

    ClassifyRetryRunnable(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadingView.stopLoading();
        fragment.container.setVisibility(View.VISIBLE);
    }
}
