package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;
import java.io.IOException;

class VideoDownloadRunnable2 implements Runnable {

    final VideoDownloadClickListener clickListener;
    private final int position;

    VideoDownloadRunnable2(VideoDownloadClickListener clickListener, int position) {
        super();
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void run() {
        String url = clickListener.adapter.getVideoUrl(position, "playurl");
        if (url.contains("file://")) {
            File file = new File(url.replace("file://", ""));
            long size = file.length();
            VideoBean video = clickListener.adapter.videos.get(position);
            video.setTotalSize(size);
            String storagePath = AppState.getStoragePath(
                    clickListener.adapter.preferences.getBoolean(
                            "is_save_local", false),
                    clickListener.adapter.context);
            File dirFile = new File(storagePath);
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File target = new File(storagePath + video.getName() + ".mp4");
            // The copy goes ahead only when the canonical target lies under the canonical folder
            // plus a separator. With folder "/a/b/" and name "../x", the target resolves to
            // "/a/x.mp4", so run returns with no copy and no record. An IOException while
            // resolving the paths ends the run the same way.
            try {
                if (!target.getCanonicalPath().startsWith(
                        dirFile.getCanonicalPath() + File.separator)) {
                    return;
                }
            } catch (IOException e) {
                return;
            }
            FileUtils.copyRecursive(
                    file,
                    target);
            clickListener.adapter.downloadRecord.insertVideoResult(video);
        } else {
            VideoBean video = clickListener.adapter.videos.get(position);
            // A second lookup asks for the "online" URL, which falls back to the video's own MP4
            // URL when the entry is missing or empty. The result is written to the bean, which the
            // DownloadTask is given.
            url = clickListener.adapter.getVideoUrl(position, "online");
            video.setMp4Url(url);
            DownloadTask task = new DownloadTask(
                    clickListener.adapter.context,
                    new VideoDownloadCallback(this), video, clickListener.adapter.preferences);
            task.execute();
            AppState.downloadTasks.put(video.getId(), task);
        }
    }

}
