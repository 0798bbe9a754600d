/*
 * Describes a whole file to download: its size, how much is complete and its url. fileSize is
 * public and writable, while complete and urlString are fixed at construction.
 */
package com.cyvelia.song.mobile.beberhymes.entity;

/**
 * 下载文件信息对象
 */
public class LoadInfo {
	public int fileSize;
	private int complete;
	private String urlString;

	public LoadInfo(int fileSize, int complete, String urlString) {
		super();
		this.fileSize = fileSize;
		this.complete = complete;
		this.urlString = urlString;
	}

	public int getComplete() {
		return complete;
	}

	public int getFileSize() {
		return fileSize;
	}

	@Override
	public String toString() {
		return "LoadInfo [fileSize=" + fileSize + ", complete=" + complete
				+ ", urlstring=" + urlString + "]";
	}
	
	
	
}
