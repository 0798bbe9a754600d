/*
 * Reports a cloud download's progress: a toast when it starts and a log line for each update. The
 * context is reached through the runnable, then its click listener, then the RecentlyPlayAdapter.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;

/**
 * 下载进度监听
 */
class DownloadProgressListener implements TaskListener {
	final DownloadRunnable owner;

	DownloadProgressListener(DownloadRunnable owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onStart() {
		BebeToast toast = new BebeToast(owner.owner.owner.context);
		toast.setText(owner.owner.owner.context.getResources().getString(R
				.string.download_downloading));
		toast.show();
	}

	@Override
	public void onProgress(String page, int type, int total, int start,
			int progress, Object obj) {
		Logger2.log(RecentlyPlayAdapter.class, "总大小:"
				+ (total - start) + ",当前进度:" + progress);
		// Completion means progress equals total minus start. With total 5000, start 1000 and
		// progress 4000 the track is logged as finished; obj must then be a TrackBean.
		if (total - start == progress) {
			TrackBean track = (TrackBean) obj;
			Logger2.log(RecentlyPlayAdapter.class,
					track.getTitle() + "下载完成");
		}
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onCancel() {
	}
}
