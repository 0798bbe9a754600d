package com.cyvelia.song.mobile.beberhymes.util;

/**
 * Callbacks of a FileDownloadTask, all on the main thread.
 */
public interface DownloadListener
{
	void onStart();

	void onProgress(int downloadSize, int fileSize);

	void onComplete(String savePath);

	void onFailure();

	void onCancel();
}
