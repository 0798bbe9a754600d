/*
 * Gives string get, put and remove over files in a cache directory, one shared manager per
 * directory and process. Storage layout and accounting are delegated to FileCache. Entries written
 * with a max age carry a CacheExpiry header that getAsString checks and strips. Expired entries
 * are deleted on read.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class CacheManager
{
	private FileCache diskCache;
	/**
	 * Registry of managers keyed by the directory's absolute path plus "_" and the process id.
	 */
	private static Map<String, CacheManager> instances = new HashMap<String, CacheManager>();

	public static CacheManager getInstance(Context ctx)
	{
		return CacheManager.getInstanceNamed(ctx, "ACache");
	}

	public static CacheManager getInstanceNamed(Context ctx, String name)
	{
		File dir = new File(ctx.getCacheDir(), name);
		// The default limits are 50,000,000 bytes and Integer.MAX_VALUE entries.
		return CacheManager.getInstanceForDir(dir, 50 * 1000 * 1000, Integer.MAX_VALUE);
	}

	public static CacheManager getInstanceForDir(File cacheDir, long maxSize, int maxCount)
	{
		// The File's string form is concatenated here. The put below uses getAbsolutePath(), and
		// for an absolute File the two keys match.
		CacheManager manager = instances.get(cacheDir.getAbsoluteFile()
				+ getProcessSuffix());
		if (manager == null)
		{
			manager = new CacheManager(cacheDir, maxSize, maxCount);
			instances.put(cacheDir.getAbsolutePath() + getProcessSuffix(),
					manager);
		}
		return manager;
	}

	private static String getProcessSuffix()
	{
		return "_" + android.os.Process.myPid();
	}

	private CacheManager(File dir, long maxSize, int maxCount)
	{
		// Fails fast with a RuntimeException when the directory is absent and cannot be created.
		if (!dir.exists() && !dir.mkdirs())
		{
			throw new RuntimeException("can't make dirs in "
					+ dir.getAbsolutePath());
		}
		diskCache = new FileCache(this, dir, maxSize, maxCount);
	}

	public String getAsString(String key)
	{
		String data = null;
		File file = diskCache.fileFor(key);
		// A key with no file returns null, and so does an expired entry.
		if (file.exists())
		{
			String data1 = "";
			BufferedReader in = null;
			try
			{
				in = new BufferedReader(new FileReader(file));
			} catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}

			String line;
			boolean removeFile = false;
			try
			{
				while ((line = in.readLine()) != null)
				{
					data1 += line;
				}
			} catch (IOException e)
			{
				e.printStackTrace();
			}
			// An expired entry is only marked here. It is deleted after the reader is closed, so
			// the file is not removed while still open.
			if (CacheExpiry.isExpired(data1))
			{
				removeFile = true;
			} else
			{
				data = CacheExpiry.stripHeader(data1);
			}

			if (in != null)
			{
				try
				{
					in.close();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
			}

			if (removeFile)
			{
				remove(key);
			}
		}
		return data;
	}

	public void put(String key, String value)
	{
		File file = diskCache.fileFor(key);
		BufferedWriter out = null;
		try
		{
			out = new BufferedWriter(new FileWriter(file), 1024);
			out.write(value);
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		if (out != null)
		{
			try
			{
				out.flush();
				out.close();
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		// The file is registered with diskCache even when the write failed.
		diskCache.addFile(file);
	}

	public void put(String key, String value, int maxAge)
	{
		// For example, put("k", v, 60) stores v behind a header built from 60. getAsString then
		// returns v until CacheExpiry.isExpired reports the entry stale.
		put(key, CacheExpiry.buildEntry(maxAge, value));
	}

	public boolean remove(String key)
	{
		return diskCache.removeEntry(key);
	}
}
