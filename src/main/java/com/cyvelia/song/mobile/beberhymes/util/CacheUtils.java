package com.cyvelia.song.mobile.beberhymes.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class CacheUtils {

	public static void clearCache(Context ctx) {
		File[] files = new File(ctx.getCacheDir(), "ACache").listFiles();
		if (files != null) {
			for (File f : files) {
				f.delete();
			}
		}
		ImageLoader loader = ImageLoader.getInstance();
		if (loader.isInited()) {
			loader.clearMemoryCache();
			loader.clearDiskCache();
		}
	}
}
