package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;
import java.io.IOException;

class DownloadRunnable2 implements Runnable {
	final DownloadClickListener2 parent;
	private final int position;

	DownloadRunnable2(DownloadClickListener2 parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void run() {
		boolean isLocal = false;
		String mp4Url = parent.adapter.getPlayUrl(position, "playurl");
		if (mp4Url.contains("file://")) {
			String filePath = mp4Url.replace("file://", "");
			File src = new File(filePath);
			long total = src.length();// 文件大小
			VideoBean video = (VideoBean) parent.adapter.videos.get(position);
			video.setTotalSize(total);
			File dir = new File(AppState.getStoragePath(
					parent.adapter.prefs.getBoolean("is_save_local", isLocal),
					parent.adapter.context));
			if (!dir.exists()) {
				dir.mkdirs();
			}

			File dst = new File(AppState.getStoragePath(parent.adapter.prefs
					.getBoolean("is_save_local", isLocal),
					parent.adapter.context)
					+ parent.adapter.videos.get(position).getName() + ".mp4");
			// Video names go straight into the path, so the copy runs only if the canonical
			// destination stays inside dir; otherwise nothing is copied or recorded.
			if (!isInside(dir, dst)) {
				return;
			}
			FileUtils.copyRecursive(src, dst);
			parent.adapter.downloadStore.insertVideoResult(video);
		} else {
			VideoBean video = (VideoBean) parent.adapter.videos.get(position);
			video.setMp4Url(parent.adapter.getPlayUrl(position, "online"));
			DownloadTask downloadTask = new DownloadTask(
					parent.adapter.context, new DownloadCallback(this), video,
					parent.adapter.prefs);
			downloadTask.execute();

			AppState.downloadTasks.put(video.getId(), downloadTask);
		}
	}

	/**
	 * The trailing separator stops a sibling prefix from matching: with dir /a/v, /a/v/x.mp4
	 * passes but /a/v2/x.mp4 does not. An IOException counts as outside.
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
