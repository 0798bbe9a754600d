package com.cyvelia.song.mobile.beberhymes.callback;

public interface ErrorListener {

	/**
	 * Called once on the main thread when every chunk of the download has finished.
	 */
	void onComplete();

	/**
	 * Called after each block that a chunk writes, with the url of the download.
	 */
	void onProgress(String url);

}
