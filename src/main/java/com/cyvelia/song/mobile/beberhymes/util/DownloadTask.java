/*
 * Runs one video or audio-track download as an AsyncTask. onPreExecute picks the URL and the local
 * path from the bean type. It reuses the Downloader registered in AppState.downloaders under the
 * bean id, or creates and registers one. doInBackground asks that Downloader to plan or reload its
 * byte ranges. onPostExecute records the total and completed sizes, then starts the chunk
 * transfers. The listener gets onStart on the main thread for a newly created Downloader, and
 * onCancel when the reused one is already downloading.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;

import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.entity.LoadInfo;
import com.cyvelia.song.mobile.beberhymes.exception.SDCardException;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public class DownloadTask extends AsyncTask<Void, Integer, LoadInfo> implements Serializable, Runnable
{
	
	private static final long serialVersionUID = 4676673510881512139L;
	Context context;
	/**
	 * These counters are filled in onPostExecute from the LoadInfo of the Downloader.
	 */
	int fileSize = 0;
	int complete = 0;
	int progress = 0;
	/**
	 * The bean is either a VideoBean or a TrackBean, and onPreExecute branches on its runtime
	 * type.
	 */
	private Object downloadBean;
	private SharedPreferences sp;
	private Downloader downloader = null;
	// urlstr: 下载资源的地址
	private String urlstr = null;

	TaskListener tasklistener;

	public String getUrlstr()
	{
		return urlstr;
	}

	public DownloadTask(Context context, TaskListener listener ,
			Object downloadBean, SharedPreferences sp)
	{
		this.context = context;
		this.tasklistener = listener;
		this.downloadBean = downloadBean;
		this.sp = sp;
	}

	@Override
	protected void onPostExecute(LoadInfo result)
	{
		if (result != null)
		{
			fileSize = downloader.getDownloaderInfors().getFileSize();
			complete = downloader.getDownloaderInfors().getComplete();
			
			downloader.download();
		}
	}

	@Override
	protected void onPreExecute()
	{

		if (downloadBean instanceof VideoBean)
		{

	
			VideoBean file = (VideoBean) downloadBean;

			urlstr = file.getMp4Url();

			// The "is_save_local" preference picks the storage root, and the file name plus
			// extension is appended through localPath.
			String path = localPath(AppState.getStoragePath(
					sp.getBoolean("is_save_local", false),
					this.context), file.getName(), ".mp4");

			// Looking the id up first lets a repeated request reuse the in-progress Downloader
			// instead of starting a second one for the same file.
			downloader = AppState.downloaders.get(file.getId());

			if (downloader == null)
			{

				// Each new Downloader splits its file into 2 ranges.
				downloader = new Downloader(
						urlstr,
						path,
						2,
						this.context,
						file.getName(),
						file.getIconUrl(),
						file.getId(),
						new VideoProgressListener(this,file));

				AppState.downloaders.put(file.getId(), downloader);

				// onStart is sent only for newly created downloaders, posted to the main looper so
				// it runs on the UI thread.
				new Handler(Looper.getMainLooper()).post(this);

			}

		} else if (downloadBean instanceof TrackBean)
		{
		
			
			
			TrackBean file = (TrackBean) downloadBean;

			urlstr = file.getPlayUrl64();
			String path = localPath(AppState.getStoragePath(
					sp.getBoolean("is_save_local", false),
					this.context), file.getTitle(), ".mp3");

			downloader = AppState.downloaders.get(file.getTrackId());

			if (downloader == null)
			{

				downloader = new Downloader(
						urlstr,
						path,
						2,
						this.context,
						file.getTitle(),
						file.getCoverLarge(),
						file.getTrackId(),
						new TrackProgressListener(this,file));

				AppState.downloaders.put(file.getTrackId(), downloader);

				new Handler(Looper.getMainLooper()).post(this);
			}

		}

		// The storage root is resolved again here, and getSdCardPath may throw SDCardException,
		// which is only logged.
		try
		{
			String path = this.context.getSharedPreferences(BaseApplication.SP_NAME, Context.MODE_PRIVATE).getBoolean(
					"is_save_local", false) ? SdCardUtils
					.getDefaultSdCardPath() : SdCardUtils.getSdCardPath(
					this.context);
			File file = new File(path);
			StatFs stat = new StatFs(file.getPath());
			@SuppressWarnings("unused")
			long blockSize = stat.getBlockSize();
			@SuppressWarnings("unused")
			long availableBlocks = stat.getAvailableBlocks();

			// A reused Downloader that is already in DOWNLOADING state makes the listener receive
			// onCancel.
			if (downloader.isdownloading())
			{
				tasklistener.onCancel();

			}
		} catch (SDCardException e)
		{
			e.printStackTrace();
		}

	}

	@Override
	protected LoadInfo doInBackground(Void[] params)
	{
		// This runs on a worker thread because the first call probes the URL over the network and
		// creates the local file.
		return downloader.getDownloaderInfors();
	}

	/**
	 * Keeps base+name+ext only if its canonical path stays inside base. For example, base "/sd/a/"
	 * and name "x/../../y" resolve to "/sd/y.mp4", outside "/sd/a/", so the result falls back to
	 * "/sd/a/y.mp4", built from the name's last component. The same fallback applies when
	 * canonicalisation throws.
	 */
	private static String localPath(String base, String name, String ext)
	{
		String path = base + name + ext;
		try
		{
			String dir = new File(base).getCanonicalPath() + File.separator;
			if (new File(path).getCanonicalPath().startsWith(dir))
			{
				return path;
			}
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		return base + new File(name).getName() + ext;
	}

	/**
	 * Tells the listener of a new download on the main thread, as execute() is often called from a
	 * worker thread.
	 */
	@Override
	public void run()
	{
		tasklistener.onStart();
	}

	public void setDownLoadTaskListener(TaskListener taskListener)
	{
		this.tasklistener = taskListener;
	}

	public int getFileSize()
	{
		return fileSize;
	}
	
	public int getComplete()
	{
		return complete;
	}
	
	public int getProgress()
	{
		return progress;
	}

	public Object getBean()
	{
		return downloadBean;
	}
}
