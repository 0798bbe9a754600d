package com.cyvelia.song.mobile.beberhymes.util;

import java.io.File;

/** Files of one CacheManager: one per key, oldest removed past the size or count limit. */
class FileCache {
	private final File dir;
	private final long maxSize;
	private final int maxCount;

	FileCache(CacheManager owner, File dir, long maxSize, int maxCount) {
		this.dir = dir;
		this.maxSize = maxSize;
		this.maxCount = maxCount;
	}

	File fileFor(String key) {
		return new File(dir, String.valueOf(key.hashCode()));
	}

	synchronized void addFile(File file) {
		file.setLastModified(System.currentTimeMillis());
		while (true) {
			File[] files = dir.listFiles();
			if (files == null) {
				return;
			}
			long size = 0;
			File oldest = null;
			for (File f : files) {
				size += f.length();
				if (f != file && !f.equals(file) && (oldest == null || f.lastModified() < oldest.lastModified())) {
					oldest = f;
				}
			}
			if ((size <= maxSize && files.length <= maxCount) || oldest == null) {
				return;
			}
			oldest.delete();
		}
	}

	boolean removeEntry(String key) {
		return fileFor(key).delete();
	}
}
