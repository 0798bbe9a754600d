/*
 * Downloads a video link into a private cache directory, one intent at a time on the IntentService
 * worker thread. onCreate loads the cache switches and a download counter from SpHelper, and
 * onDestroy writes the counter back only if it changed. onHandleIntent passes several gates and
 * records a DownloadTraceDao row. It then trims the cache every cleanupInterval intents and
 * downloads to vid.tmp, resuming with a Range header. On success it renames the file to vid, and
 * it stores the outcome as status Y or P.
 */
package com.cyvelia.song.http.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.webkit.URLUtil;

import com.cyvelia.song.comm.RecordStatus;
import com.cyvelia.song.http.c.SpHelper;
import com.cyvelia.song.http.c.UserAgent;
import com.cyvelia.song.http.db.DownloadTraceDao;
import com.cyvelia.song.http.db.VideoviewStat;
import com.cyvelia.song.http.db.VideoviewStatDao;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * 视频缓存服务
 */
public class VideoCacheService extends IntentService {
	private static int maxRetries = 10;
	/**
	 * Compared with the StorageUtils2.getAvailableMegabytes result; a null cache directory yields
	 * 0, which is below this.
	 */
	private static long minCachedBytes = 200; // 可用空间低于此值时停止缓存
	/**
	 * trimCache runs when downloadCounter is a multiple of this: 0, 10, 20.
	 */
	private static int cleanupInterval = 10; // 每隔多少次下载检查一次缓存容量
	/**
	 * trimCache stops once this many files are actually deleted.
	 */
	private static int maxDeleteBatch = 5;
	private static int defaultBatchSize = 20;
	private static long maxCacheBytes = 1024 * 1024 * 1024; // 缓存最大容量
	/**
	 * Static, so the first onCreate creates it and later instances reuse it.
	 */
	private static SpHelper cacheConfig;

	private int downloadCounter = 0;// 下载计数
	private boolean cacheEnabled = true; // 缓存开关
	private boolean timeWindowEnabled = true; // 是否在高峰时段暂停缓存
	private int lastCounter;

	public VideoCacheService() {
		super("VideoCacheService");
	}

	/**
	 * 缓存清除：超过最大容量时最多删除maxDeleteBatch个缓存文件
	 */
	private void trimCache(File dir, boolean autoTrim) {
		if (dir == null || !dir.exists() || !dir.isDirectory()) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		// Only plain files directly inside dir are summed; subdirectories are skipped.
		long totalBytes = 0;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				continue;
			}
			totalBytes += files[i].length();
		}
		// Candidates come from VideoviewStat rows, so cached files without a row are not removed
		// here.
		if (totalBytes >= maxCacheBytes && autoTrim) {
			VideoviewStatDao dao = new VideoviewStatDao(
					getApplicationContext());
			ArrayList<VideoviewStat> vstats = dao
					.listVideoviewStats(1, 15);

			if (vstats == null) {
				return;
			}
			int i = 0;
			Iterator<VideoviewStat> iter = vstats.iterator();
			while (iter.hasNext()) {
				VideoviewStat vstat = iter.next();
				File tag = new File(dir, String.valueOf(vstat.getVid()));
				if (tag.exists()) {
					boolean isDelete = tag.delete();
					// A row is dropped if its file was deleted or is missing; a failed delete
					// keeps the row.
					if (isDelete) {
						dao.deleteVideoviewStat(String.valueOf(vstat.getVid()));
						i++;
					}
				} else {
					dao.deleteVideoviewStat(String.valueOf(vstat.getVid()));
				}
				if (i >= maxDeleteBatch) {
					break;
				}
			}
		}
	}

	/**
	 * 按东八区时间判断是否处于8:30-11:00或19:30-22:00时段
	 */
	private boolean isBlackoutTime(long time) {
		// The remainder after whole days, in hours, is the UTC hour of day; 12:30 UTC gives 12.5.
		float start_time1 = time % (3600 * 1000 * 24F) / (3600 * 1000F);
		// Adding 8 gives UTC+8 without wrapping: 12.5 becomes 20.5, inside 19.5 to 22.0. Bounds
		// are exclusive, so exactly 8.5 is outside.
		float ftime = start_time1 + 8;
		return (ftime > 8.5 && ftime < 11.0)
				|| (ftime > 19.5 && ftime < 22.0);

	}

	/**
	 * @param file
	 *            文件存放路径
	 * @param link
	 *            下载地址
	 * @throws IOException
	 */
	private boolean downloadFile(File file, String link) throws IOException {
		// 网络检查
		if (!com.cyvelia.song.mobile.beberhymes.util.NetworkUtil
				.isNetworkAvailable(VideoCacheService.this)) {
			return false;
		}
		// A partial .tmp file sets the offset: 5000 bytes on disk sends Range bytes=5000-.
		long startBytes = 0;
		if (file.exists()) {
			startBytes = file.length();
		}
		boolean ret = false;
		InputStream is = null;
		FileOutputStream os = null;
		// Append mode, so a 206 response continues the partial file.
		os = new FileOutputStream(file, true);
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(link)
					.openConnection();
			HttpURLConnection.setFollowRedirects(true);
			con.setRequestMethod("GET");
			con.setReadTimeout(40000);
			con.setConnectTimeout(15000);
			con.setRequestProperty("User-Agent", UserAgent.getUserAgent());
			con.setRequestProperty("Range", "bytes=" + startBytes + "-");
			is = con.getInputStream();
			if (startBytes > 0 && con.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
				// The server sent the whole body, so the partial file is rewritten from the start.
				os.close();
				os = new FileOutputStream(file, false);
			}
			String info = "in service, totalLength: " + (con.getContentLength() + startBytes) + ", startBytes: "
					+ startBytes;
			if (is != null) {
				byte[] b = new byte[4096];
				int temp;
				while ((temp = is.read(b)) != -1) {
					os.write(b, 0, temp);
				}
				// true only after reading to end of input; exceptions reach onHandleIntent after
				// cleanup.
				ret = true;
			} else {
				ret = false;
			}
			return ret;
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (con != null) {
				con.disconnect();
			}
		}
	}

	/**
	 * 加载缓存配置和下载计数
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		if (cacheConfig == null) {
			cacheConfig = SpHelper.getInstance(getApplicationContext());
		}
		downloadCounter = cacheConfig.getContinuousIntentCount();
		lastCounter = downloadCounter;
		cacheEnabled = cacheConfig.isFileCacheEnabled();
		timeWindowEnabled = cacheConfig.isPeakHourEnabled();
	}

	@Override
	public void onDestroy() {
		// Reset at Integer.MAX_VALUE so a later increment cannot wrap to a negative value.
		if (downloadCounter >= Integer.MAX_VALUE) {
			downloadCounter = 0;
		}
		if (lastCounter != downloadCounter) {
			cacheConfig.setContinuousIntentCount(downloadCounter);
		}
		super.onDestroy();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String vid = intent.getStringExtra("vid");
		String link = intent.getStringExtra("link");
		File tempDir = com.cyvelia.song.comm.StorageUtils2
				.getPrivateCacheDir();
		long curr = System.currentTimeMillis();
		long avail = tempDir == null ? 0 : com.cyvelia.song.comm.StorageUtils2.getAvailableMegabytes(
				tempDir.getAbsolutePath());

		// Each gate drops the intent silently, before anything is recorded in DownloadTraceDao.
		if (timeWindowEnabled && isBlackoutTime(curr)) {
			return;
		}
		// 存储空间不足时，不进行缓存
		if (avail < minCachedBytes) {
			return;
		}
		if (!URLUtil.isNetworkUrl(link)) {
			return;
		}
		if (!com.cyvelia.song.mobile.beberhymes.util.NetworkUtil
				.isNetworkAvailable(this)) {
			return;
		}
		if (!cacheEnabled) {
			return;
		}
		if (tempDir == null) {
			return;
		}

		// 如果SDCARD可用，就进行缓存
		DownloadTraceDao dao = new DownloadTraceDao(
				getApplicationContext());
		// 记录开始缓存
		if (dao.queryDownloadTrace(vid) == null) {
			dao.insertDownloadTrace(vid, link, curr, 0, RecordStatus.P.name());
		} else {
			ContentValues values = new ContentValues();
			values.put("link", link);
			values.put("starttime", curr);
			dao.updateDownloadTrace(vid, values);
		}

		ContentValues values = new ContentValues();
		File targetFile = new File(tempDir, vid);
		File bakTargetFile = com.cyvelia.song.comm.StorageUtils2.findCachedFile(vid);
		if (bakTargetFile != null && bakTargetFile.exists()) {
			downloadCounter++;
			return;
		}
		// 清除缓存
		if (downloadCounter % cleanupInterval == 0) {
			trimCache(tempDir, true);
		}
		// Downloading into vid.tmp keeps partial data apart from the finished file vid and lets
		// the next intent resume.
		File srcFile = new File(tempDir, vid + ".tmp");
		boolean ret = false;
		try {
			ret = downloadFile(srcFile, link);
		} catch (IOException e) {
			// Only a socket timeout gets one retry, resuming from bytes already written; other
			// IOExceptions leave ret false.
			if (e instanceof SocketTimeoutException) {
				try {
					ret = downloadFile(srcFile, link);
				} catch (IOException e1) {
					e1.printStackTrace();
				}
			}
		}
		values.put("filesize", srcFile.length());
		if (ret) {
			if (targetFile.exists()) {
				targetFile.delete();
			}
			if (bakTargetFile != null) {
				bakTargetFile.delete();
			}
			srcFile.renameTo(new File(tempDir, vid));
			values.put("status", RecordStatus.Y.name());
			VideoviewStatDao dao2 = new VideoviewStatDao(
					this);
			// This row makes the finished file eligible for deletion by trimCache.
			if (dao2.queryVideoviewStat(vid) == null) {
				dao2.insertVideoviewStat(vid, 1);
			}
		} else {
			values.put("status", RecordStatus.P.name());
		}
		dao.updateDownloadTrace(vid, values);
		// Counted whether or not the download succeeded.
		downloadCounter++;
	}

}
