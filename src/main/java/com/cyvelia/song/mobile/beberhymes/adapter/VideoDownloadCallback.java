/*
 * Receives progress from a video DownloadTask started by VideoDownloadRunnable2. It shows a toast
 * when the download starts, logs each progress report, and logs the video's name once the figures
 * show the last block. The complete and cancel callbacks do nothing here.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;

class VideoDownloadCallback implements TaskListener {
    final VideoDownloadRunnable2 runnable;

    VideoDownloadCallback(VideoDownloadRunnable2 runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void onStart() {
        BebeToast info = new BebeToast(runnable.clickListener.adapter.context);
        info.setText(runnable.clickListener.adapter.context.getResources().getString(R.string.download_downloading));
        info.show();
    }

    @Override
    public void onProgress(String threadName, int threadId,
                           int allDownedSize, int currentDownSize, int blockSize, Object data) {
        // The figure logged as the total is allDownedSize minus currentDownSize, and the figure
        // logged as progress is blockSize.
        Logger2.log(VideoListAdapter3.class, "总大小:" + (allDownedSize - currentDownSize)
                + ",当前进度:" + blockSize);
        // Finish test: allDownedSize 1000, currentDownSize 400 and blockSize 600 give 600 == 600,
        // so the name is logged. data is cast to VideoBean, so the task must pass back the video
        // it was given.
        if ((allDownedSize - currentDownSize) == blockSize) {
            VideoBean video = (VideoBean) data;
            Logger2.log(VideoListAdapter3.class, video.getName()
                    + "下载完成");
        }
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onCancel() {
    }

}
