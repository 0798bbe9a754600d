/*
 * Finds writable storage roots and the app's external video directory. scanStoragePaths fills a
 * static list with the default external storage directory first, then extra writable mount points
 * parsed from the "mount" command output. getSdCardPath uses getExternalFilesDirs on API 19 and
 * above, and that list otherwise.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;

import com.cyvelia.song.mobile.beberhymes.exception.SDCardException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储卡路径工具.
 */
public class SdCardUtils
{
	/**
	 * Shared across callers. Index 0 is the default external directory when it is writable.
	 */
	private static List<String> storagePaths = new ArrayList<String>();
	private static boolean refreshed = false;

	/**
	 * 获取native sdk版本,如果获取失败返回值为0.
	 */
	public static int getSdkVersion()
	{
		int sdkversion = 0;
		try
		{
			sdkversion = Integer.valueOf(android.os.Build.VERSION.SDK_INT);
		} catch (NumberFormatException e)
		{
		}
		return sdkversion;
	}

	/**
	 * 获取SD卡存储路径：4.4及以上版本使用应用外部文件目录，
	 * 低于4.4版本时只有一个存储路径则返回该路径，否则返回第二个路径.
	 * 
	 * @throws SDCardException 低于4.4版本且没有找到存储路径时
	 */
	public static String getSdCardPath(Context context) throws SDCardException
	{
		String path = null;
		scanStoragePaths(false);
		// On API 19 and above the path comes from getVideoCacheDir, and it stays null if that
		// throws.
		if (SdCardUtils.getSdkVersion() >= 19)
		{
			try
			{
				path = getVideoCacheDir(context).replace("/BebeVideo/bebe/", "/");
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		} else
		{
			// Below API 19 a second found path is preferred over the default one.
			switch (storagePaths.size())
			{
			case 0:
				throw new SDCardException("获取SD卡信息失败");
			case 1:
				path = storagePaths.get(0);
				break;
			default:
				path = storagePaths.get(1);
				break;
			}
		}
		return path;
	}

	/**
	 * Scan all possible permanent storage paths.
	 */
	private static void scanStoragePaths(boolean refresh)
	{
		// Passing true forces a rescan by clearing the flag before the check.
		if (refresh)
		{
			refreshed = false;
		}
		if (refreshed)
		{
			return;
		}
		// The list is cleared before rescanning, so stale entries do not survive.
		storagePaths.clear();
		File defDir = Environment.getExternalStorageDirectory();
		if (defDir.exists() && defDir.isDirectory() && defDir.canWrite())
		{
			// 封装默认路径
			storagePaths.add(defDir.getAbsolutePath());
		}
		try
		{
			Runtime runtime = Runtime.getRuntime();
			Process proc = runtime.exec("mount");
			InputStream is = proc.getInputStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null)
			{
				// Only lines naming fat, fuse or storage are kept. Lines naming system-like mounts
				// such as secure, asec, obb or data are skipped.
				if (!line.contains("fat") && !line.contains("fuse")
						&& !line.contains("storage"))
				{
					continue;
				}
				if (line.contains("secure"))
				{
					continue;
				}
				if (line.contains("asec"))
				{
					continue;
				}
				if (line.contains("firmware"))
				{
					continue;
				}
				if (line.contains("shell"))
				{
					continue;
				}
				if (line.contains("obb"))
				{
					continue;
				}
				if (line.contains("legacy"))
				{
					continue;
				}
				if (line.contains("data"))
				{
					continue;
				}
				// The second space-separated field is taken as the mount point. For example, "dev
				// /storage/sdcard1 vfat rw" yields "/storage/sdcard1".
				String[] parts = line.split(" ");
				int length = parts.length;
				if (1 >= length)
				{
					continue;
				}
				String path = parts[1];
				if (!path.contains("/"))
				{
					continue;
				}
				if (path.contains("data") || path.contains("Data"))
				{
					continue;
				}
				File file = new File(path);
				if (!file.exists() || !file.isDirectory() || !file.canWrite())
				{
					continue;
				}
				// Skips the default directory and repeats, so each path appears once.
				if (path.equals(defDir.getAbsolutePath()))
				{
					continue;
				}
				if (storagePaths.contains(path))
				{
					continue;
				}
				storagePaths.add(path);
			}
		} catch (Exception e)
		{
		}
	}

	/**
	 * 返回第一个存储路径
	 */
	public static String getDefaultSdCardPath()
	{
		scanStoragePaths(false);
		// Throws IndexOutOfBoundsException when no writable path was found.
		return storagePaths.get(0);
	}

	@SuppressLint("NewApi")
	public static String getVideoCacheDir(Context context) throws Exception
	{
		try
		{
			// Index 0 is primary storage. A non-null second entry, the secondary storage, is
			// preferred when present.
			File[] sdCardCanditates = context.getExternalFilesDirs("BebeVideo");

			if (sdCardCanditates.length > 1 && sdCardCanditates[1] != null)
			{
				return sdCardCanditates[1].getPath() + "/";
			}
			return sdCardCanditates[0].getPath() + "/";
		} catch (Exception e)
		{
			// Any failure, including the method being unavailable on older APIs, becomes a plain
			// Exception.
			throw new Exception();
		}
	}

	/**
	 * 是否找到多于一个存储路径
	 */
	public static boolean hasExternalStorage(Context mContext)
	{
		scanStoragePaths(false);
		
		if (SdCardUtils.getSdkVersion() >= 19)
		{
			try
			{
				getVideoCacheDir(mContext);
			} catch (Exception e)
			{
			}
		}
		// Only the scanned list decides the result. The getVideoCacheDir call above does not
		// change it.
		if (storagePaths.size() <= 1)
		{
			return false;
		} else
		{
			return true;
		}

	}
}
