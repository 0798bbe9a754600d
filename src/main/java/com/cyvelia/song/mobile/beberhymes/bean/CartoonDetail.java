package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;
import java.util.List;

public class CartoonDetail implements Serializable {
	private static final long serialVersionUID = 1L;
	private List<Type> authors;
	private List<Type> types;
	private List<Type> status;
	private long hot_num;
	private long last_updatetime;
	private String description;
	private String cover;
	private List<Chapter> chapters;
	public static class Type implements Serializable {
		private static final long serialVersionUID = 1L;
		private String tag_name;
		public String getTag_name() { return tag_name; }
		public void setTag_name(String tag_name) { this.tag_name = tag_name; }
	}
	public List<Type> getAuthors() { return authors; }
	public void setAuthors(List<Type> authors) { this.authors = authors; }
	public List<Type> getTypes() { return types; }
	public void setTypes(List<Type> types) { this.types = types; }
	public List<Type> getStatus() { return status; }
	public void setStatus(List<Type> status) { this.status = status; }
	public long getHot_num() { return hot_num; }
	public void setHot_num(long hot_num) { this.hot_num = hot_num; }
	public long getLast_updatetime() { return last_updatetime; }
	public void setLast_updatetime(long last_updatetime) { this.last_updatetime = last_updatetime; }
	public String getDescription() { return description; }
	public void setDescription(String description) { this.description = description; }
	public String getCover() { return cover; }
	public void setCover(String cover) { this.cover = cover; }
	public List<Chapter> getChapters() { return chapters; }
	public void setChapters(List<Chapter> chapters) { this.chapters = chapters; }
}
