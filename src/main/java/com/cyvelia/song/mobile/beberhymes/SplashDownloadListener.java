/*
 * Receives task callbacks for SplashActivity and writes progress to the log under that class's
 * tag.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

/**
 * Only progress is logged; the start, completion and cancel callbacks do nothing.
 */
class SplashDownloadListener implements TaskListener {
    
    final SplashActivity activity;
    
    SplashDownloadListener(SplashActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStart() {
    }
    
    @Override
    public void onProgress(String key, int tabId, int progressSize, int progress, int currentSize, Object item) {
        // The logged total is progressSize minus progress, and the logged current progress is
        // currentSize; for example, progressSize 10 and progress 3 log a total of 7.
        Logger2.log(SplashActivity.class, "总大小:" + (progressSize - progress) + ",当前进度:" + currentSize);
    }
    
    @Override
    public void onComplete() {
    }
    
    @Override
    public void onCancel() {
    }
    
}
