/*
 * Holds one classification entry's tag id, title and cover as strings, each set and read through
 * its own accessor with no checks or conversion.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class ClassifyBrief implements Serializable{

	private static final long serialVersionUID = -7177708175580166924L;
	private String tag_id;
	private String title;
	private String cover;
	public String getCover() {
		return cover;
	}
	public String getTag_id() {
		return tag_id;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}
	
	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
