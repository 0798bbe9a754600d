package com.cyvelia.song.mobile.beberhymes.util;

import android.os.Handler;
import android.os.Looper;

import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

import java.util.HashMap;
import java.util.Map;

/**
 * Adds up the chunks of a DownloadTask's file into task.progress and passes it on to the task's
 * listener. When every byte is stored, the finished file is recorded on the main thread (run).
 */
abstract class ChunkProgressListener implements ChunkListener, Runnable
{
	final DownloadTask task;
	private final Object bean;
	private final int id;
	private final Map<Integer, Integer> chunks = new HashMap<Integer, Integer>();

	ChunkProgressListener(DownloadTask task, Object bean, int id)
	{
		this.task = task;
		this.bean = bean;
		this.id = id;
	}

	/** Stores the finished bean with its size. */
	abstract void saveResult(DownloadStore store, long size);

	@Override
	public synchronized void onProgress(int threadId, int completeSize)
	{
		chunks.put(threadId, completeSize);
		int done = 0;
		for (int size : chunks.values())
		{
			done += size;
		}
		task.progress = done - task.complete;
		task.tasklistener.onProgress(task.getUrlstr(), threadId, task.fileSize, task.complete, task.progress, bean);
		if (done == task.fileSize && AppState.downloaders.containsKey(id))
		{
			new Handler(Looper.getMainLooper()).post(this);
		}
	}

	@Override
	public void run()
	{
		Downloader downloader = AppState.downloaders.remove(id);
		if (downloader == null)
		{
			return;
		}
		DownloadStore store = DownloadStore.getInstance(task.context);
		saveResult(store, task.fileSize);
		store.deleteDownloadInfo(id);
		AppState.downloadTasks.remove(id);
		task.tasklistener.onComplete();
		if (downloader.progresslistener != null)
		{
			downloader.progresslistener.onComplete();
		}
	}
}
