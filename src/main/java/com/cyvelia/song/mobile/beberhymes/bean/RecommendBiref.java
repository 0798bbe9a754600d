package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class RecommendBiref implements Serializable {
	private static final long serialVersionUID = 1L;
	private String id;
	private String obj_id;
	private String title;
	private String cover;
	private String url;
	private int type;
	public String getId() { return id; }
	public void setId(String id) { this.id = id; }
	public String getObj_id() { return obj_id; }
	public void setObj_id(String obj_id) { this.obj_id = obj_id; }
	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
}
