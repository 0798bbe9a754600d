/*
 * Deletes and moves file trees on disk. copyRecursive walks a source directory and mirrors each
 * subdirectory at the destination. It copies every file through an 8 KB buffer and then deletes
 * that source file with deleteRecursive. Progress goes to a static listener through a static byte
 * counter that all copies share.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtils {

	/**
	 * While this is null, no progress is counted or reported.
	 */
	private static CopyProgressListener progressListener = null;
	/**
	 * Running total passed to the listener; each chunk adds its length, so two full reads give
	 * 8192 + 8192 = 16384.
	 */
	private static long bytesCopied = 0;

	public static void deleteRecursive(File fileOrDirectory) throws IOException {
		if (!fileOrDirectory.exists())
			throw new IOException("指定目录不存在:" + fileOrDirectory.getName());

		// Deleting first handles files and empty directories in one call; a failure here is taken
		// to mean a non-empty directory.
		boolean success = fileOrDirectory.delete();

		if (!success) {
			File[] files = fileOrDirectory.listFiles();
			// Subdirectories are emptied recursively before their own delete, and a null from
			// listFiles skips the loop.
			for (int i = 0; files != null && i <= files.length - 1; i++) {
				if (files[i].isDirectory())
					deleteRecursive(files[i]);

				files[i].delete();
			}
		} else {
			return;
		}
		success = fileOrDirectory.delete();
		if (!success) {
			throw new IOException("无法删除:" + fileOrDirectory.getName());
		}
	}

	/**
	 * 复制文件或目录，每个文件复制完成后删除源文件
	 * 
	 * @param src
	 *            源文件或目录
	 * @param dest
	 *            目标文件或目录
	 */
	public static void copyRecursive(File src, File dest) {
		int len = 0;
		if (src.isDirectory()) {
			if (!dest.exists()) {
				// mkdir creates only the last path level, so the parent of dest must already
				// exist.
				dest.mkdir();
			}
			File[] files = src.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].isDirectory()) {
					StringBuilder sourceBuilder = new StringBuilder();
					sourceBuilder.append(files[i]).append("/");
					File newSrc = new File(sourceBuilder.toString());
					StringBuilder destBuilder = new StringBuilder();
					destBuilder.append(dest.getAbsolutePath()).append("/")
							.append(files[i].getName()).append("/");
					File newDest = new File(destBuilder.toString());
					copyRecursive(newSrc, newDest);
				} else {
					StringBuilder destBuilder = new StringBuilder();
					destBuilder.append(dest.getAbsolutePath()).append("/")
							.append(files[i].getName()).append("/");
					File newDest = new File(destBuilder.toString());
					copyRecursive(files[i], newDest);
				}
			}
		} else {
			try {
				InputStream in = null;
				OutputStream out = null;				
				in = new FileInputStream(src);
				out = new FileOutputStream(dest);
				BufferedInputStream bi = new BufferedInputStream(in);
				BufferedOutputStream bo = new BufferedOutputStream(out);
				byte[] buffer = new byte[8 * 1024];

				// read returns -1 at end of file; each chunk of up to 8192 bytes is written before
				// the next read.
				while ((len = bi.read(buffer)) != -1) {
					bo.write(buffer, 0, len);
					if (progressListener != null) {
						bytesCopied += len;
						progressListener.onProgress(bytesCopied,src);
					}
				}
				if (bi != null) {
					bi.close();
				}
				if (bo != null) {
					bo.close();
				}
				// The source file is removed only after both streams close; an exception before
				// this point leaves it in place.
				deleteRecursive(src);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
