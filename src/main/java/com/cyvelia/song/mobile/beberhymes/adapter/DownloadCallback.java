/*
 * Reports on a network download started by DownloadRunnable2. It shows a toast on start through
 * the CollectListAdapter reached via parent.parent.adapter, and writes log lines on progress;
 * completion and cancel do nothing.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

class DownloadCallback implements TaskListener {
	final DownloadRunnable2 parent;

	DownloadCallback(DownloadRunnable2 parent) {
		this.parent = parent;
	}

	@Override
	public void onStart() {
		BebeToast toast = new BebeToast(parent.parent.adapter.context);
		toast.setText(parent.parent.adapter.context.getResources().getString(
				R.string.download_downloading));
		toast.show();
	}

	@Override
	public void onProgress(String url, int threadid, int startposition,
			int endposition, int compeletesize, Object tag) {
		Logger2.log(CollectListAdapter.class, "总大小:"
				+ (startposition - endposition) + ",当前进度:" + compeletesize);
		// Completion is logged when start minus end equals the completed size. Because tag is cast
		// to VideoBean, any other tag type throws ClassCastException here.
		if (startposition - endposition == compeletesize) {
			Logger2.log(
					CollectListAdapter.class,
					((VideoBean) tag).getName() + "下载完成");
		}
	}

	@Override
	public void onComplete() {
	}

	@Override
	public void onCancel() {
	}

}
