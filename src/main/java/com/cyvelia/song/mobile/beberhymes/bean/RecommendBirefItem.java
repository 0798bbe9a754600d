/*
 * Groups a titled, sortable list of RecommendBiref entries under a category id, with two int
 * fields that start at 0; every accessor just stores or returns its value.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBirefItem implements Serializable{

	
	
	private static final long serialVersionUID = -3202789980703687501L;
	
	private String category_id;
	/**
	 * setData keeps the caller's list and getData returns it, so both sides share one list.
	 */
	private List<RecommendBiref> data;
	private int sort;
	private String title;
	/**
	 * Both int fields start at 0, so reading 0 does not show whether a setter was ever called.
	 */
	private int icon_resid = 0;
	private int option_resid = 0;
	public String getCategory_id() {
		return category_id;
	}


	public List<RecommendBiref> getData() {
		return data;
	}

	public int getIcon_resid() {
		return icon_resid;
	}


	public int getOption_resid() {
		return option_resid;
	}
	
	
	public int getSort() {
		return sort;
	}

	public String getTitle() {
		return title;
	}

	
	public void setCategory_id(String category_id) {
		this.category_id = category_id;
	}
	
	public void setData(List<RecommendBiref> data) {
		this.data = data;
	}
	
	public void setIcon_resid(int icon_resid) {
		this.icon_resid = icon_resid;
	}
	public void setOption_resid(int option_resid) {
		this.option_resid = option_resid;
	}
	
	public void setSort(int sort) {
		this.sort = sort;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
}
