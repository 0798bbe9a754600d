/*
 * Describes one entry of a chapter list with a String id, an int order, two long values and a
 * status, each stored and returned unchanged by its accessors.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class ChapterInfo implements Serializable {

	private static final long serialVersionUID = -6520456501797947954L;

	/**
	 * chapter_id is a String here, unlike the int chapter_id in ChapterImgInfo, so linking the two
	 * needs a conversion.
	 */
	private String chapter_id;
	private String title;
	private String chapter_title;
	private int chapter_order;
	private long updatetime;
	private long filesize;
	private int status;

	public String getChapter_id() {
		return chapter_id;
	}

	public int getChapter_order() {
		return chapter_order;
	}

	public String getChapter_title() {
		return chapter_title;
	}

	public long getFilesize() {
		return filesize;
	}
	
	/**
	 * The status getter is spelled getStauts while the setter is setStatus, so callers reading
	 * status must use this spelling.
	 */
	public int getStauts() {
		return status;
	}
	
	public String getTitle() {
		return title;
	}
	

	public long getUpdatetime() {
		return updatetime;
	}
	
	
	
	
	public void setChapter_id(String chapter_id) {
		this.chapter_id = chapter_id;
	}
	
	
	public void setChapter_order(int chapter_order) {
		this.chapter_order = chapter_order;
	}

	public void setChapter_title(String chapter_title) {
		this.chapter_title = chapter_title;
	}
	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setUpdatetime(long updatetime) {
		this.updatetime = updatetime;
	}

}
