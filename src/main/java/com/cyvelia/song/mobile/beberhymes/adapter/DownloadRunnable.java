package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;
import com.cyvelia.song.mobile.beberhymes.util.FileUtils;

import java.io.File;
import java.io.IOException;

/**
 * 下载Thread
 */
class DownloadRunnable implements Runnable {
	final DownloadClickListener owner;
	private final int position;

	DownloadRunnable(DownloadClickListener owner, int position) {
		super();
		this.owner = owner;
		this.position = position;
	}

	@Override
	public void run() {
		/* 获取播放地址 */
		String local = owner.owner.getPlayUrl(position, "playurl");
		if (local.contains("file://")) { // 本地已下载,则复制文件
			local = local.replace("file://", "");
			File localFile = new File(local);
			long localLength = localFile.length();
			// 将总大小重置为本地文件大小
			TrackBean track = owner.owner.tracks.get(position);
			track.setTotalSize(localLength);

			/* 本地文件路径 */
			String localDir = AppState
					.getStoragePath(
							owner.owner.prefs.getBoolean(
									"is_save_local", false),
							owner.owner.context);
			File localDownloadDir = new File(localDir);
			if (!localDownloadDir.exists()) {
				localDownloadDir.mkdirs();
			}
			String localDownloadFile = AppState
					.getStoragePath(
							owner.owner.prefs.getBoolean(
									"is_save_local", false),
							owner.owner.context)
					+ owner.owner.tracks
							.get(position).getTitle() + ".mp3";
			File dst = new File(localDownloadFile);
			// The destination name comes from the track title, so canonical paths are compared. A
			// title such as ../x resolves outside the directory, and then the copy is skipped and
			// nothing is recorded.
			if (!isInsideDir(localDownloadDir, dst)) {
				return;
			}
			FileUtils.copyRecursive(localFile, dst);
			// 插入DB
			owner.owner.downloadManager.insertAudioResult(track);
		} else { // 云端下载
			TrackBean track = owner.owner.tracks.get(position);
			DownloadTask downloadTask = new DownloadTask(owner.owner.context,
					new DownloadProgressListener(this), track, owner.owner.prefs);
			downloadTask.execute();
			/* 单曲下载任务缓存 */
			AppState.downloadTasks.put(track.getTrackId(),
					downloadTask);
		}
	}

	private static boolean isInsideDir(File dir, File file) {
		try {
			String base = dir.getCanonicalPath();
			// The trailing separator stops a sibling such as /a/bc from passing as inside /a/b.
			if (!base.endsWith(File.separator)) {
				base = base + File.separator;
			}
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			// A path that cannot be resolved counts as outside.
			return false;
		}
	}
}
