/*
 * Splits one remote file into threadcount byte ranges and persists them per id through
 * DownloadStore, so a later run can resume them. getDownloaderInfors must run first: on a first
 * download it probes the content length, preallocates the local file and stores the ranges, and
 * otherwise it reloads them. download() then submits one ChunkDownloadRunnable per stored range to
 * AppState.downloadExecutor. The state field is package-visible and drives isdownloading() and
 * isPaused().
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.callback.ErrorListener;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.download.DownloadStore;
import com.cyvelia.song.mobile.beberhymes.entity.DownloadInfo;
import com.cyvelia.song.mobile.beberhymes.entity.LoadInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class Downloader implements Serializable
{
	private static final long serialVersionUID = -2992923106351790385L;

	private int id;

	/**
	 * State codes. Only INIT, PAUSE and DELETE are assigned in this class.
	 */
	private static final int INIT = 1;

	static final int DOWNLOADING = 2;

	static final int PAUSE = 3;

	static final int DELETE = 4;

	Context context;

	private ChunkListener listerer;

	int state = INIT;

	private String name;

	private String iconUrl;

	ErrorListener progresslistener;

	/**
	 * Stays null until getDownloaderInfors stores or loads the ranges, and download() does nothing
	 * while it is null.
	 */
	private List<DownloadInfo> infos;

	private int fileSize;

	String localfile;

	private String urlstr;

	private int threadcount;

	public Downloader(String urlstr, String localfile, int threadcount,
			Context context, String name, String iconUrl, int id,
			ChunkListener lister)
	{
		this.urlstr = urlstr;
		this.localfile = localfile;
		this.threadcount = threadcount;
		this.context = context;
		this.listerer = lister;
		this.name = name;
		this.iconUrl = iconUrl;
		this.id = id;
	}

	public void pause()
	{
		state = PAUSE;

	}

	public void reset()
	{
		state = INIT;
	}

	public void setProgressListener(ErrorListener progresslistener)
	{
		this.progresslistener = progresslistener;

	}

	/**
	 * On any exception fileSize becomes -1, which getDownloaderInfors treats as an unknown size.
	 */
	@SuppressWarnings("resource")
	private void init()
	{
		try
		{
			URL url = new URL(urlstr);
			HttpURLConnection connection = (HttpURLConnection) url
					.openConnection();
			connection.setConnectTimeout(5 * 1000);
			connection.setRequestMethod("GET");

			// getContentLength() returns -1 when the server sends no length, and that also makes
			// getDownloaderInfors return an empty LoadInfo.
			fileSize = connection.getContentLength();
			Logger2.log(Downloader.class,
					"下载文件夹:" + new File(localfile).getParentFile().getPath());
			if (!new File(localfile).getParentFile().exists())
			{
				new File(localfile).getParentFile().mkdirs();
			}
			if (!new File(localfile).exists())
			{
				new File(localfile).createNewFile();
			}

			// The "rwd" mode opens the file, and setLength preallocates it to the full size so
			// each chunk can write at its own offset.
			RandomAccessFile accessFile = new RandomAccessFile(new File(
					localfile), "rwd");
			accessFile.setLength(fileSize);
			accessFile.close();

			connection.disconnect();
		} catch (Exception e)
		{
			fileSize = -1;
			e.printStackTrace();
		}
	}

	/**
	 * The store decides "first", so a download with saved ranges is resumed rather than restarted.
	 */
	private boolean isFirst(int id)
	{
		return DownloadStore.getInstance(context).isNotDownloaded(id);
	}

	public void delete(int id)
	{
		DownloadStore.getInstance(context).deleteDownloadInfo(id);
		state = DELETE;
	}

	/**
	 * The chunk rows are reloaded from the store so each runnable starts from its saved
	 * completeSize. A call while DOWNLOADING is ignored.
	 */
	public void download()
	{
		if (infos != null)
		{
			if (state == DOWNLOADING)
			{
				return;
			}
			state = INIT;
			infos = DownloadStore.getInstance(context).queryDownloadInfos(id);
			for (DownloadInfo info : infos)
			{
				AppState.downloadExecutor
						.submit(new ChunkDownloadRunnable(
								this, info.getThreadId(), info.getStartPos(),
								info.getEndPos(), info.getCompleteSize(), info
										.getUrl(), listerer));
			}
		}
		return;
	}

	protected boolean isMobileAvailable()
	{
		ConnectivityManager connectMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectMgr
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobNetInfo != null)
			return mobNetInfo.isConnected();
		else
			return false;
	}

	/**
	 * Returns a LoadInfo of total size, completed bytes and URL, either for a fresh plan or summed
	 * from the stored rows.
	 */
	public LoadInfo getDownloaderInfors()
	{
		int complete = 0;

		if (isFirst(id))
		{
			init();

			if (fileSize <= 0)
			{
				return new LoadInfo(0, 0, urlstr);
			}

			// For example, fileSize 1001 and 2 threads give range 500, so chunk 0 covers bytes
			// 0..499. The last chunk, 500..1000, takes the remainder.
			int range = fileSize / threadcount;

			infos = new ArrayList<DownloadInfo>();

			for (int i = 0; i < threadcount - 1; i++)
			{
				DownloadInfo info = new DownloadInfo(i, i * range,
						(i + 1) * range - 1, 0, urlstr, name, iconUrl, id);

				infos.add(info);
			}

			DownloadInfo info = new DownloadInfo(threadcount - 1,
					(threadcount - 1) * range, fileSize - 1, 0, urlstr, name,
					iconUrl, id);

			infos.add(info);
			DownloadStore.getInstance(context).insertDownloadInfos(infos);
			LoadInfo loadInfo = new LoadInfo(fileSize, 0, urlstr);

			return loadInfo;
		} else
		{
			infos = DownloadStore.getInstance(context).queryDownloadInfos(id);
			int totalSize = 0;

			for (DownloadInfo info : infos)
			{
				complete += info.getCompleteSize();
				// Ranges are inclusive, so each contributes end - start + 1 bytes.
				totalSize += info.getEndPos() - info.getStartPos() + 1;
			}

			return new LoadInfo(totalSize, complete, urlstr);

		}
	}

	public boolean isPaused()
	{
		return state == PAUSE;
	}

	public boolean isdownloading()
	{
		return state == DOWNLOADING;
	}
}
