/*
 * Reads and writes whole JSON text files in the dotdot/json folder on external storage, and does
 * nothing when that storage is not mounted. Errors are swallowed rather than thrown.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;

import org.apache.http.util.EncodingUtils;

public class ExternalJsonStorage {

	/**
	 * 根据文件名读取目录sd卡文件json数据
	 * 
	 */
	public static String readJsonFile(String fileName) {
		// Stays null when storage is unmounted, when the file is absent, or when reading fails.
		String res = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			File f = new File(Environment.getExternalStorageDirectory()
					+ "/dotdot/json", fileName);
			try {
				if (f.exists() && f.isFile()) {
					FileInputStream fin = new FileInputStream(f);
					// The buffer is sized from available(), and the bytes are decoded as UTF-8 in
					// one step.
					int length = fin.available();
					byte[] buffer = new byte[length];
					fin.read(buffer);

					res = EncodingUtils.getString(buffer, "UTF-8");

					fin.close();
				} else {
					// Also reached when the path is a directory; in that case the delete succeeds
					// only if the directory is empty.
					f.delete();
				}
			} catch (FileNotFoundException e) {
				f.delete();
			} catch (IOException e) {
				f.delete();
			}
		}
		return res;
	}
	
	/**
	 * 写入json数据到目录sd卡文件
	 * 
	 */
	public static void writeJsonFile(String content,String fileName) {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			// 首先判断sd卡文件夹是否存在
			try {
				String path = Environment.getExternalStorageDirectory()
						+ "/dotdot/json";
				File destDir = new File(path);
				if (!destDir.exists()) {
					destDir.mkdirs();
				}
				File file = new File(destDir, fileName);
				if (!file.exists()) {
					file.createNewFile();
				}
				// false means overwrite: the old file contents are replaced, not appended to.
				FileWriter fw = new FileWriter(file, false);
				BufferedWriter bw = new BufferedWriter(fw);
				bw.write(content);
				bw.flush();
				bw.close();
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

}
