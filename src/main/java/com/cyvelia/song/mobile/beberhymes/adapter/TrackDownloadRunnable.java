package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;

class TrackDownloadRunnable implements Runnable {
    final TrackDownloadClickListener clickListener;
    private final int position;

    TrackDownloadRunnable(TrackDownloadClickListener clickListener, int position) {
        super();
        this.clickListener = clickListener;
        this.position = position;
    }

    @Override
    public void run() {
        String url = clickListener.adapter.resolveUrl(position, "playurl");
        if (url.contains("file://")) {
            File file = new File(url.replace("file://", ""));
            // File.length gives 0 for a file that does not exist. The size is set on the track
            // before the copy and before the track is recorded.
            long size = file.length();
            TrackBean track = clickListener.adapter.tracks.get(position);
            track.setTotalSize(size);
            // The "is_save_local" preference, false by default, chooses the storage path. The
            // folder is created when missing so that the copy has a parent directory.
            File dir = new File(
                    AppState.getStoragePath(clickListener.adapter.prefs.getBoolean(
                            "is_save_local", false), clickListener.adapter.context));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The target is the storage path joined straight to the title with no separator added
            // here. For the file to land inside the folder, the path must already end in one.
            FileUtils
                    .copyRecursive(
                            file,
                            new File(
                                    AppState.getStoragePath(
                                            clickListener.adapter.prefs.getBoolean(
                                                    "is_save_local",
                                                    false),
                                            clickListener.adapter.context)
                                            + clickListener.adapter.tracks
                                            .get(position)
                                            .getTitle()
                                            + ".mp3"));
            clickListener.adapter.downloadStore.insertAudioResult(track);
        } else {
            TrackBean track = clickListener.adapter.tracks.get(position);
            DownloadTask task = new DownloadTask(clickListener.adapter.context,
                    new DownloadProgressListener3(this), track, clickListener.adapter.prefs);
            task.execute();
            // The task is put in the map under the track id only after execute has been called.
            AppState.downloadTasks.put(track.getTrackId(), task);
        }
    }

}
