package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;
import java.io.IOException;

class VideoDownloadRunnable implements Runnable {
	final VideoListAdapter parent;
	private final int position;

	VideoDownloadRunnable(VideoListAdapter parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void run() {
		String mp4Url = parent.getPlayUrl(position, "playurl");
		if (mp4Url.contains("file://")) {
			String filePath = mp4Url.replace("file://", "");
			File src = new File(filePath);
			long total = src.length();// 文件大小
			VideoBean video = (VideoBean) parent.videos.get(position);
			video.setTotalSize(total);
			File dir = new File(AppState.getStoragePath(
					parent.settings.isSaveLocal(), parent.context));
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File dst = new File(AppState.getStoragePath(
					parent.settings.isSaveLocal(), parent.context)
					+ parent.videos.get(position).getName() + ".mp4");
			// The copy runs only when the canonical destination built from the video name stays
			// inside dir; otherwise run returns without recording or signalling.
			if (!isInside(dir, dst)) {
				return;
			}
			FileUtils.copyRecursive(src, dst);
			DownloadStore downloadStore = DownloadStore.getInstance(
					parent.context);
			downloadStore.insertVideoResult(video);
			// The signal is delayed by 500 ms after a local copy, but is sent at once after a
			// network task starts.
			parent.handler.sendEmptyMessageDelayed(0x3E9, 500);
		} else {
			VideoBean video = (VideoBean) parent.videos.get(position);
			video.setMp4Url(parent.getPlayUrl(position, "online"));

			DownloadTask downloadTask = new DownloadTask(parent.context,
					new PageDownloadListener(this), video, parent.prefs);
			downloadTask.execute();

			AppState.downloadTasks.put(video.getId(), downloadTask);
			parent.handler.sendEmptyMessage(0x3E9);
		}
	}

	/**
	 * The trailing separator keeps /a/v2/x.mp4 from matching a base of /a/v. An IOException counts
	 * as outside.
	 */
	private static boolean isInside(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
