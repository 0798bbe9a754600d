package com.cyvelia.song.mobile.beberhymes.util;

public interface TaskListener {

	void onStart();

	void onProgress(String url, int threadId, int a, int b, int c, Object bean);

	void onCancel();

	void onComplete();
}
