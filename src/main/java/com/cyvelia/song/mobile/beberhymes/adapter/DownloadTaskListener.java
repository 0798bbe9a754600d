/*
 * Relays one DownloadTask's start and completion to the adapter's handler as message 2000. Start
 * is sent immediately and completion after 500 ms; cancel does nothing and progress only writes an
 * empty log line.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.util.Log;

import com.cyvelia.song.mobile.beberhymes.util.TaskListener;

class DownloadTaskListener implements TaskListener {
        final DownloadStarter owner;
    	DownloadTaskListener(DownloadStarter starter){
    		owner=starter;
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
			owner.adapter.handler.sendEmptyMessageDelayed(2000, 500L);
		}

		@Override
		public void onStart() {
			owner.adapter.handler.sendEmptyMessage(2000);
		}
    }
