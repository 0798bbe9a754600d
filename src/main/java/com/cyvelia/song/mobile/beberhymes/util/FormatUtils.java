/*
 * Formats a byte count as a one-decimal string with a T, G, M, K or B suffix, dividing by powers
 * of 1024.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.annotation.SuppressLint;

import java.util.Locale;

public class FormatUtils
{

	@SuppressLint("DefaultLocale")
	public static String formatFileSize(long size)
	{
		String fileSize;
		Locale locale = Locale.getDefault();
		// The checks use a strict greater-than, so 1024 prints "1024.0B" and 1536 prints "1.5K".
		// The default locale decides the decimal separator.
		if (size > 1024L * 1024L * 1024L * 1024L)
		{
			fileSize = String
					.format(locale,
							"%.1fT",
							Float.valueOf(size / (1024F * 1024F * 1024F * 1024F)));
		} else if (size > 1024L * 1024L * 1024L)
		{
			fileSize = String
					.format(locale, "%.1fG",
							Float.valueOf(size / (1024F * 1024F * 1024F)));
		} else if (size > 1024L * 1024L)
		{
			fileSize = String.format(locale, "%.1fM", Float.valueOf(size / (1024F * 1024F)));
		} else if (size > 1024)
		{
			fileSize = String
					.format(locale, "%.1fK", (Float.valueOf(size) / 1024));
		} else
		{
			fileSize = String
					.format(locale, "%.1fB", Float.valueOf(size / 1));
		}
		return fileSize;
	}
}
