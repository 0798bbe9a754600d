/*
 * Progress listener for one VideoListAdapter row. It reads the running DownloadTask's counters and
 * sends code-0 messages to the row's handler, and on completion it posts VideoFinishedTask.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.ErrorListener;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;

class VideoProgressTicker implements ErrorListener {
	final VideoListAdapter owner;
	private final VideoBean video;
	private final VideoItemHolder holder;
	VideoProgressTicker(VideoListAdapter owner,VideoItemHolder holder,VideoBean video){
		this.owner=owner;
		this.holder=holder;
		this.video=video;
	}
			
			@Override
			public void onComplete() {
				// The finished label and message 1001 follow 700 ms after completion.
				holder.handler.postDelayed(new VideoFinishedTask(this,holder), 700L);
			}

			@Override
			public void onProgress(String url) {
				// Progress is forwarded only while the row's running flag is set and a task is
				// registered under the video id.
				if (holder.running) {
					DownloadTask task = AppState.downloadTasks
							.get(video.getId());
					if (task != null) {
						long progress = task.getProgress();
						long complete = task.getComplete();
						long fileSize = task.getFileSize();
						// Nothing is sent once progress plus complete equals the file size,
						// leaving the final state to onComplete. For example, 200 plus 600 of 1000
						// sends arg1 800 and arg2 1000. The int casts assume sizes below 2^31
						// bytes.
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
