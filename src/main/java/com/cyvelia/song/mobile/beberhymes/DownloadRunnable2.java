package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;

class DownloadRunnable2 implements Runnable {

    final AudioPlayerActivity activity;

    private final int position;
    DownloadRunnable2(AudioPlayerActivity activity, int position){
        this.activity = activity;
        this.position  = position;
    }

    @Override
    public void run() {

        final String path = activity.fetchTrackUrl(this.position, "playurl");

        //直接复制
        if (path.contains("file://")) {

            //要复制的文件
            File currentFile = new File(path.replace("file://", ""));
            long totalSize = currentFile.length();
            TrackBean track = activity.tracks.get(this.position);

            //原文件的大小
            track.setTotalSize(totalSize);


            //判断文件目录是否存在
            File targetDir = new File(AppState.getStoragePath(activity.trackLoader.isSaveLocal(), activity));
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }



            //往要存入的地方粘贴文件

            FileUtils.copyRecursive(currentFile,
                    new File(AppState.getStoragePath(activity.trackLoader.isSaveLocal(), activity)
                    + activity.tracks.get(this.position).getTitle()
                    +".mp3"));

            //下载完成
            activity.downloadManager.insertAudioResult(track);

            // Refreshes the list 500 ms later, the same delay DownloadProgressCallback2 uses on
            // completion.
            activity.handler.sendEmptyMessageDelayed(2000, 500);

        } else {

            TrackBean _track = activity.tracks.get(this.position);
            DownloadTask downloadTask = new DownloadTask(activity,
                    new DownloadProgressCallback2(this), _track,
                    activity.preferences);
            downloadTask.execute();
            AppState.downloadTasks.put(_track.getTrackId(), downloadTask);

            // 2005 refreshes the adapter right away so the row can show the started download.
            activity.handler.sendEmptyMessage(2005);

        }
    }

}
