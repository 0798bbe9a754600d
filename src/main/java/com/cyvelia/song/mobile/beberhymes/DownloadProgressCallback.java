/*
 * Task listener for downloads started by DownloadRunnable. onStart posts message 14 to the
 * activity's uiHandler; onProgress only logs; cancel and complete do nothing.
 */
package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

class DownloadProgressCallback implements TaskListener {

    final DownloadRunnable task;

    DownloadProgressCallback(DownloadRunnable task) {
        this.task = task;
    }

    @Override
    public void onStart() {
        task.clickOwner.activity.uiHandler.sendEmptyMessage(14);
    }

    @Override
    public void onProgress(String url, int threadId, int fileSize, int startPos, int progress, Object tag) {
        Logger2.log(BaiduVideoViewActivity.class, "总大小:" + (fileSize - startPos) + ",当前进度:" + progress);
        // Progress equal to fileSize - startPos marks completion. For example, with fileSize 1000
        // and startPos 200, completion comes at progress 800. The tag is cast to VideoBean for the
        // log line.
        if (fileSize - startPos == progress) {
            Logger2.log(BaiduVideoViewActivity.class, ((VideoBean) tag).getName() + "下载完成---ID:" + ((VideoBean) tag).getId());
        }
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onComplete() {
    }
}
