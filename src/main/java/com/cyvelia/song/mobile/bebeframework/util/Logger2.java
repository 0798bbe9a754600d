/*
 * Appends timestamped records to log.txt in a bebe folder on external storage through one stream
 * opened at class load. log writes only when logLevel is 1 or 2, so with the value 3 it writes
 * nothing.
 */
package com.cyvelia.song.mobile.bebeframework.util;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import org.apache.commons.lang3.time.DateFormatUtils;

public class Logger2 {

	private static int logLevel = 3;

	private static String dateFormat = "yyyy-MM-dd HH:mm:ss";

	private static String logDir;

	private static File logFile;

	private static FileOutputStream logStream;

	static {
		// If storage is unmounted at class load or opening fails, logStream stays null and no
		// later call writes.
		String storageStatus = Environment.getExternalStorageState();
		if (storageStatus.equals(Environment.MEDIA_MOUNTED)) {
			logDir = Environment.getExternalStorageDirectory()
					.getAbsolutePath()
					+ "/bebe/";
			File dir = new File(logDir);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			logFile = new File(new File(logDir), "log.txt");
			try {
				logStream = new FileOutputStream(logFile, true);
			} catch (FileNotFoundException e) {
				// nop
			}
		}
	}

	public static void log(Class clazz, String info) {
		// 仅在级别1、2时写入日志文件
		switch (logLevel) {
		case 1:
		case 2:
			String dateInStr = DateFormatUtils.format(new Date(), dateFormat);
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (logStream != null) {
					try {
						logStream.write(dateInStr.getBytes());
						String className = "";
						if (clazz != null) {
							className = clazz.getSimpleName();
						}
						// Each record is a line holding the date, four spaces and the simple class
						// name, then the message line, both ending in CRLF.
						logStream.write(("    " + className + "\r\n")
								.getBytes());
						// info must not be null; only IOException is caught here.
						logStream.write(info.getBytes());
						logStream.write("\r\n".getBytes());
						logStream.flush();
					} catch (IOException e) {
						// nop
					}
				}
			}
		}
	}

}
