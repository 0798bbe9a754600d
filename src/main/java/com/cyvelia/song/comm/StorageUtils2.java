/*
 * Finds writable storage roots, resolves a bebe/privatecache folder under them, and builds a hex
 * id token. scanStoragePaths fills the shared static path list, and getPrivateCacheDir,
 * findCachedFile and existsInCache each run that scan lazily before their first use. The cache
 * lookups walk the list in order. Passing true to scanStoragePaths discards the list and rebuilds
 * it.
 */
package com.cyvelia.song.comm;

import android.database.Cursor;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储路径相关工具类
 *
 */
public final class StorageUtils2 {
	/**
	 * Roots in discovery order; index 0 is primary external storage only if it was writable when
	 * scanned.
	 */
	private static List<String> storagePaths = new ArrayList<String>();
	/**
	 * Set only after the mount listing is read without an exception, so a failed scan is retried
	 * by the next caller.
	 */
	private static boolean initialized = false;

	public static long getAvailableMegabytes(String filePath) {
		long length = -1;
		try {
			if (!TextUtils.isEmpty(filePath)) {
				StatFs stat = new StatFs(filePath);
				// Free space in whole mebibytes, or -1 for an empty path or any StatFs failure;
				// availableBlocks is widened to long so the product cannot overflow int, e.g. 4096
				// × 262144 = 1073741824 bytes, >> 20 = 1024.
				length = (stat.getBlockSize() * (long) stat.getAvailableBlocks()) >> 20;
			}
		} catch (Exception e) {
		}
		return length;
	}

	/**
	 * 获取私有缓存路径
	 */
	public static File getPrivateCacheDir() {
		if (!initialized) {
			scanStoragePaths(false);
		}
		int len = storagePaths.size();
		if (len == 0) {
			return null;
		}
		File storageFile = null;
		// With two or more roots the second is tried first and the first is the fallback; null
		// means no candidate folder existed or could be created.
		if (len >= 2) {
			storageFile = new File(storagePaths.get(1)
					+ File.separator + "bebe/privatecache");
			if (!(storageFile.exists() || storageFile.mkdirs())) {
				storageFile = new File(storagePaths.get(0)
						+ File.separator + "bebe/privatecache");
				if (!(storageFile.exists() || storageFile.mkdirs())) {
					storageFile = null;
				}
			}
		} else {
			storageFile = new File(storagePaths.get(0)
					+ File.separator + "bebe/privatecache");
			if (!(storageFile.exists() || storageFile.mkdirs())) {
				storageFile = null;
			}
		}

		return storageFile;
	}

	// 格式：1字节标记、4字节秒级时间戳、4字节高位置1的id，转为十六进制
	public static String buildHexToken(int uid) {
		// Nine bytes, big-endian by ByteBuffer default: uid 5 gives 01, four timestamp bytes, then
		// ff000005, so the result is always 18 hex characters; the OR overwrites the top byte of
		// uid.
		byte[] tmptoken = new byte[9];
		ByteBuffer bb = ByteBuffer.wrap(tmptoken);
		bb.put((byte) 1);
		int iTimeStamp = (int) (System.currentTimeMillis() / 1000);
		bb.putInt(iTimeStamp);
		uid = 0xFF000000 | uid;
		bb.putInt(uid);
		StringBuilder highStr = new StringBuilder(tmptoken.length << 1);

		for (int i = 0; i < tmptoken.length; i++) {
			highStr.append(String.format("%02x", Integer
					.valueOf(tmptoken[i] & 0xFF)));
		}
		return highStr.toString();
	}

	public static void closeQuietly(Cursor cursor){
		if (null != cursor){
			if (!cursor.isClosed()){
				cursor.close();
			}
		}
	}

	public static void scanStoragePaths(boolean rescan) {
		if (rescan) {
			initialized = false;
		}
		if (!initialized) {
			storagePaths.clear();
			File externalStorage = Environment.getExternalStorageDirectory();
			if ((externalStorage.exists()) && (externalStorage.isDirectory())
					&& (externalStorage.canWrite())) {
				storagePaths.add(externalStorage.getAbsolutePath());
			}
			try {
				String line;
				Process process = Runtime.getRuntime().exec("mount");
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(process.getInputStream()));
				while ((line = reader.readLine()) != null) {
					// A line counts only if it mentions fat, fuse or storage and none of the
					// excluded words; its second space-separated field is kept as a root if it is
					// a writable directory, not primary storage, and not already listed.
					if ((line.contains("fat")) || (line.contains("fuse"))
							|| (line.contains("storage"))) {
						if (false == line.contains("secure")) {
							if (false == line.contains("asec")) {
								if (false == line.contains("firmware")) {
									if (false == line.contains("shell")) {
										if (false == line.contains("obb")) {
											if (false == line.contains("legacy")) {
												if (false == line
														.contains("data")) {
													String[] pars = line
															.split(" ");
													int length = pars.length;
													if (1 < length) {
														String mountPath = pars[1];
														if ((mountPath
																.contains("/"))
																&& (false == mountPath
																		.contains("data"))
																&& (false == mountPath
																		.contains("Data"))) {
															File mountRoot = new File(
																	mountPath);
															if ((mountRoot
																	.exists())
																	&& (mountRoot
																			.isDirectory())
																	&& (mountRoot
																			.canWrite())
																	&& (false == mountPath
																			.equals(externalStorage
																					.getAbsolutePath()))
																	&& (false == storagePaths
																			.contains(mountPath))) {
																storagePaths
																		.add(mountPath);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				initialized = true;
			} catch (Exception e) {
			}
		}
	}

	public static File findCachedFile(String vid){
		if (!initialized) {
			scanStoragePaths(false);
		}
		if (storagePaths.size() == 0) {
			return null;
		}
		File file = null;
		// Returns the first root whose cache folder holds a file named vid, so earlier roots win
		// when several have it.
		for (String path : storagePaths){
			String fullpath = path + File.separator + "bebe/privatecache";
			file = new File(fullpath, vid);
			if (file.exists()){
				return file;
			}
		}
		return null;
	}
	
	/**
	 * Same search as findCachedFile, reporting only whether a match exists.
	 */
	public static boolean existsInCache(String vid){
		if (!initialized) {
			scanStoragePaths(false);
		}
		if (storagePaths.size() == 0) {
			return false;
		}
		File file = null;
		for (String path : storagePaths){
			String fullpath = path + File.separator + "bebe/privatecache";
			file = new File(fullpath, vid);
			if (file.exists()){
				return true;
			}
		}
		return false;
	}
}
