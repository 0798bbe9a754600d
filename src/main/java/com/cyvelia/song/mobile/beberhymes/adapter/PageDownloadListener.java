/*
 * Task listener that turns a download's start and completion into message 1001 on its owner's
 * parent handler. Completion is sent after 500 ms, cancel is ignored, and progress only writes an
 * empty log line.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.util.Log;

import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

class PageDownloadListener implements TaskListener {
	final VideoDownloadRunnable owner;
	PageDownloadListener(VideoDownloadRunnable owner){
		this.owner=owner;
	}
	@Override
	public void onCancel() {
	}

	@Override
	public void onProgress(String message, int code,
			int arg1, int arg2,
			int arg3, Object data) {
		Log.e("paramAnonymous2String", "");
		
	}

	@Override
	public void onComplete() {
		owner.parent.handler.sendEmptyMessageDelayed(1001, 500L);
	}

	@Override
	public void onStart() {
		owner.parent.handler.sendEmptyMessage(1001);
	}

}
