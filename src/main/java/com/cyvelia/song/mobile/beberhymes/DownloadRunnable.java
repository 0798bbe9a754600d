package com.cyvelia.song.mobile.beberhymes;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;

class DownloadRunnable implements Runnable {

    final DownloadClickListener2 clickOwner;

    DownloadRunnable(DownloadClickListener2 clickOwner) {
        this.clickOwner = clickOwner;
    }

    @Override
    public void run() {
        String playUrl = clickOwner.activity.fetchVideoUrl(clickOwner.activity.currentIndex, "playurl");
        if (playUrl.contains("file://")) {
            // local file: copy it into the download folder
            File file = new File(playUrl.replace("file://", ""));
            final long fileSize = file.length();
            VideoBean video = clickOwner.activity.videoList.get(clickOwner.activity.currentIndex);
            video.setTotalSize(fileSize);
            // The storage path depends on userSettings.isSaveLocal. It is created if missing
            // before the copy writes the video's name plus .mp4 into it.
            File dirs = new File(AppState.getStoragePath(
                    clickOwner.activity.userSettings.isSaveLocal(),
                    clickOwner.activity));
            if (!dirs.exists()) {
                dirs.mkdirs();
            }
            FileUtils.copyRecursive(file, new File(AppState.getStoragePath(
                    clickOwner.activity.userSettings.isSaveLocal(),
                    clickOwner.activity)
                    + clickOwner.activity.videoList.get(clickOwner.activity.currentIndex).getName() + ".mp4"));
            clickOwner.activity.playLimitChecker.insertVideoResult(video);
        } else {
            VideoBean video = clickOwner.activity.videoList.get(clickOwner.activity.currentIndex);
            video.setMp4Url(clickOwner.activity.fetchVideoUrl(clickOwner.activity.currentIndex, "online"));
            DownloadTask downloadTask = new DownloadTask(clickOwner.activity,
                    new DownloadProgressCallback(this), video,
                    clickOwner.activity.preferences);
            // The task is registered by video id after execute, and onClick checks
            // AppState.downloaders, not this map, before starting another.
            downloadTask.execute();
            AppState.downloadTasks.put(video.getId(), downloadTask);
        }
    }
}
