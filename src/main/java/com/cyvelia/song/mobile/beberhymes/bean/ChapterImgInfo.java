/*
 * Holds the page image URLs and counters for one chapter through private fields with plain getters
 * and setters; numeric fields start at 0 until set.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;
import java.util.List;

public class ChapterImgInfo implements Serializable{


	private static final long serialVersionUID = 9095574641061507747L;

	
	private String title;
	/**
	 * getPage_url returns this same list and setPage_url stores the caller's list, so edits on
	 * either side are shared with the bean.
	 */
	private List<String> page_url;
	private int chapter_id = 0;
	private int chapter_order = 0;
	private int comic_id = 0;
	private int comment_count = 0;
	/**
	 * direction is a bare int with no range check; any value a setter passes is kept.
	 */
	private int direction = 0;
	/**
	 * picnum is stored independently of page_url; nothing here makes it match the list size.
	 */
	private int picnum = 0;

	
	
	public int getChapter_id() {
		return chapter_id;
	}


	public int getChapter_order() {
		return chapter_order;
	}
	
	public int getComic_id() {
		return comic_id;
	}
	
	public int getComment_count() {
		return comment_count;
	}
	
	public int getDirection() {
		return direction;
	}
	
	
	public List<String> getPage_url() {
		return page_url;
	}

	public int getPicnum() {
		return picnum;
	}
	
	
	public String getTitle() {
		return title;
	}
	
	
	
	
	
	public void setChapter_id(int chapter_id) {
		this.chapter_id = chapter_id;
	}
	
	public void setChapter_order(int chapter_order) {
		this.chapter_order = chapter_order;
	}
	
	public void setComic_id(int comic_id) {
		this.comic_id = comic_id;
	}
	
	public void setComment_count(int comment_count) {
		this.comment_count = comment_count;
	} 
	
	public void setDirection(int direction) {
		this.direction = direction;
	}
	
	public void setPage_url(List<String> page_url) {
		this.page_url = page_url;
	}
	
	public void setPicnum(int picnum) {
		this.picnum = picnum;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	
	
	

	
}
