/*
 * Progress callback that DownloadAdapter attaches to one video's Downloader. onProgress reads the
 * video's DownloadTask from AppState and sends done and total sizes to the row's ProgressHandler.
 * onComplete posts a ResetItemRunnable to that handler after a short delay.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.ErrorListener;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.DownloadTask;

class DownloadProgressListener2 implements ErrorListener {
    final DownloadAdapter adapter;
    private final DownloadViewHolder holder;
    private final VideoBean video;
    
	DownloadProgressListener2(DownloadAdapter downloadAdapter,
			DownloadViewHolder holder2, VideoBean video2) {
		this.adapter = downloadAdapter;
		this.holder = holder2;
		this.video = video2;
	}
	
	@Override
	public void onComplete() {
		// The 700 ms delay lets progress messages already in the queue be handled before the row
		// is reset.
		holder.handler.postDelayed(new ResetItemRunnable(this,holder,video), 700);
	}
	
	@Override
	public void onProgress(String url) {
		// After ResetItemRunnable clears this flag, any late progress callbacks are dropped.
		if (holder.downloading ) {
			DownloadTask task = AppState.downloadTasks.get(video.getId());
			if(task != null){
				long currentSize = task.getProgress();
                long complete = task.getComplete();
                long totalSize = task.getFileSize();
                // No message is sent when done equals total, so reaching the full size is shown by
                // the reset from onComplete.
                if((currentSize+complete)!=totalSize ){
                    Message message = holder.handler.obtainMessage();
                    message.what = 0;
                    // Done bytes are progress plus complete, for example 300 + 200 = 500, narrowed
                    // to int for the message fields.
                    message.arg1 = (int) (currentSize+complete);
                    message.arg2 = (int) totalSize;
                    holder.handler.sendMessage(message);
                }
			}
		}
	}

}
