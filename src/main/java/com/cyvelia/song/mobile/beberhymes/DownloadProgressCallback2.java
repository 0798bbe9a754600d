/*
 * Download listener for DownloadRunnable2 that refreshes the player screen with message 2000 when
 * a download starts and again 500 ms after it completes. Progress and cancel events are ignored.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

class DownloadProgressCallback2 implements TaskListener {
    final DownloadRunnable2 owner;

    DownloadProgressCallback2(DownloadRunnable2 downloadRunnable2) {
        this.owner = downloadRunnable2;
    }

    @Override
    public void onProgress(String stateText, int progress, int readBytes,
            int totalBytes, int totalTime, Object extra) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete() {
        owner.activity.handler.sendEmptyMessageDelayed(2000, 500);

    }

    @Override
    public void onStart() {
        owner.activity.handler.sendEmptyMessage(2000);
    }


}
