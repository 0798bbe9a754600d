/*
 * Reads the bundled asset named "config" into one string, with the platform default charset.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils
{

	/**
	 * Returns the empty string rather than null when the asset cannot be opened or read, so
	 * callers cannot tell a missing config from an empty one.
	 */
	public static String readConfig(Context context)
	{
		String config = "";

		try
		{
			InputStream is = context.getAssets().open("config");
			config = readStream(is);
		} catch (IOException e)
		{
			e.printStackTrace();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return config;
	}

	/**
	 * Reads in 4096-byte chunks until read() reports -1, appending each chunk as it arrives.
	 */
	private static String readStream(InputStream is) throws IOException
	{
		int len = -1;
		byte[] buf = new byte[4096];
		StringBuffer sb = new StringBuffer();
		while ((len = is.read(buf)) != -1)
		{
			sb.append(new String(buf, 0, len));
		}
		return sb.toString();
	}
}
