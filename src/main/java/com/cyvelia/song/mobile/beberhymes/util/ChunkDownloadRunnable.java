package com.cyvelia.song.mobile.beberhymes.util;

import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the rest of one byte range into the downloader's file at its offset, storing its
 * progress after every write, until the range is done or the downloader is paused or deleted. A
 * failure pauses the downloader so it can be resumed. The stored size is reported on creation.
 */
class ChunkDownloadRunnable implements Runnable
{
	private final Downloader downloader;
	private final int threadId;
	private final int startPos;
	private final int endPos;
	private int completeSize;
	private final String url;
	private final ChunkListener listener;

	ChunkDownloadRunnable(Downloader downloader, int threadId, int startPos,
			int endPos, int completeSize, String url, ChunkListener listener)
	{
		this.downloader = downloader;
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.completeSize = completeSize;
		this.url = url;
		this.listener = listener;
		listener.onProgress(threadId, completeSize);
	}

	private boolean stopped()
	{
		return downloader.state == Downloader.PAUSE || downloader.state == Downloader.DELETE;
	}

	@Override
	public void run()
	{
		if (stopped())
		{
			return;
		}
		downloader.state = Downloader.DOWNLOADING;
		if (startPos + completeSize > endPos)
		{
			return;
		}
		HttpURLConnection connection = null;
		RandomAccessFile file = null;
		try
		{
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5 * 1000);
			connection.setRequestProperty("Range", "bytes=" + (startPos + completeSize) + "-" + endPos);
			file = new RandomAccessFile(downloader.localfile, "rwd");
			file.seek(startPos + completeSize);
			InputStream in = connection.getInputStream();
			byte[] buffer = new byte[4096];
			int length;
			while (!stopped() && (length = in.read(buffer)) != -1)
			{
				file.write(buffer, 0, length);
				completeSize += length;
				DownloadStore.getInstance(downloader.context).updateCompleteSize(threadId, completeSize, url);
				listener.onProgress(threadId, completeSize);
				if (downloader.progresslistener != null && !stopped())
				{
					downloader.progresslistener.onProgress(url);
				}
			}
			in.close();
		} catch (Exception e)
		{
			e.printStackTrace();
			if (!stopped())
			{
				downloader.pause();
			}
		} finally
		{
			try
			{
				if (file != null)
				{
					file.close();
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
			if (connection != null)
			{
				connection.disconnect();
			}
		}
	}
}
