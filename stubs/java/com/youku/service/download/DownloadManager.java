// Stand-in for the Youku download service: logs the request; no download is made.
package com.youku.service.download;

import android.util.Log;

public class DownloadManager {

	private static final DownloadManager INSTANCE = new DownloadManager();

	public static DownloadManager getInstance() {
		return INSTANCE;
	}

	public void createDownload(String videoId, String title, OnCreateDownloadListener listener) {
		Log.i("YoukuDownload", "createDownload " + videoId + " " + title);
		listener.onfinish(false);
	}
}
