/*
 * Progress listener for one video row of VideoListAdapter2. It turns the running DownloadTask's
 * counters into code-0 messages for the row's VideoProgressHandler, and on completion it schedules
 * TrackFinishedTask.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.ErrorListener;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;

class TrackProgressTicker implements ErrorListener {
	final VideoListAdapter2 adapter;
	private final VideoBean track;
	private final TrackItemHolder holder;
	TrackProgressTicker(VideoListAdapter2 adapter,TrackItemHolder holder,VideoBean track){
		this.adapter=adapter;
		this.holder=holder;
		this.track=track;
	}
			
			@Override
			public void onComplete() {
				// The finished label is applied 700 ms later on the row's handler.
				holder.handler.postDelayed(new TrackFinishedTask(this, holder), 700L);
			}

			@Override
			public void onProgress(String url) {
				// Only rows that fillValues marked as downloading receive progress, and only while
				// a task is registered under the video id.
				if (holder.downloading) {
					DownloadTask task = AppState.downloadTasks
							.get(track.getId());
					if (task != null) {
						long progress = task.getProgress();
						long complete = task.getComplete();
						long fileSize = task.getFileSize();
						// The sum of the progress and complete counters is the bytes done. At
						// equality nothing is sent, so the finished label comes from onComplete.
						// For example, 300 plus 500 of 1000 sends arg1 800 and arg2 1000, which
						// shows as 80.0. The int casts assume sizes below 2^31 bytes.
						if (progress + complete != fileSize) {
							Message message = holder.handler.obtainMessage();
							message.what = 0;
							message.arg1 = ((int) (progress + complete));
							message.arg2 = ((int) fileSize);
							holder.handler.sendMessage(message);
						}
					}
				}
			}
		
}
