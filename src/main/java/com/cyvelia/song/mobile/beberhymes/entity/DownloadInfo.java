/*
 * Holds one thread's share of a download: the thread id, its start and end positions, how much of
 * that range is complete, and the source url, name, icon url and id. All fields are private, are
 * set once in the constructor and have only getters, so an instance never changes after it is
 * built.
 */
package com.cyvelia.song.mobile.beberhymes.entity;

/**
 * 下载信息对象
 */
public class DownloadInfo
{
	private int threadId;
	private int startPos;
	private int endPos;
	private int completeSize;
	private String url;
	private String name;
	private String iconUrl;
	private int id;
	
	public DownloadInfo(int threadId, int startPos, int endPos, int completeSize, String url , String Name , String iconUrl , int id)
	{
		super();
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.completeSize = completeSize;
		this.url = url;
		this.name = Name;
		this.iconUrl = iconUrl;
		this.id = id;
	}

	public int getCompleteSize() {
		return completeSize;
	}

	public int getEndPos() {
		return endPos;
	}
	
	public String getIconUrl(){
		return iconUrl;
	}
	
	public int getId(){
		return id;
	}

	public String getName() {
		return name;
	}

	public int getStartPos() {
		return startPos;
	}

	public int getThreadId() {
		return threadId;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public String toString() {
		return "DownloadInfo [threadId=" + threadId + ", startPos=" + startPos
				+ ", endPos=" + endPos + ", compeleteSize=" + completeSize
				+ ", url=" + url + ", Name=" + name + ", iconUrl=" + iconUrl+ ", id=" + id + "]";
	}

	
	
}
