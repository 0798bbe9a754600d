/*
 * Ends a classify load by posting message 1002 to the activity's handler, which stops the loading
 * view, and by making the container visible.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

class ClassifyFinishRunnable implements Runnable {

    private final ClassifyFilterActivity activity;

    ClassifyFinishRunnable(ClassifyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(1002);      //通知取消下拉加载进度条
        activity.container.setVisibility(View.VISIBLE);
    }
}
