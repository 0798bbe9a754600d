/*
 * Stores one topic summary as private strings, each with a getter and setter that pass the value
 * through unchanged, so id, time and order values all stay text.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

/**专用与储存单个专题简要信息的类,这里主要存储了简单的引言信息，面向专题中所有专题Item而生
 * @ClassName SpecialBrief
 */
public class SpecialBrief implements Serializable{

	private static final long serialVersionUID = 3752445899887541812L;
	
	
	private String id;//专题id
	private String small_cover;//专题小封面  图地址
	private String title;//专题标题
	private String page_url;//专题详情地址
	/**
	 * create_time is text as well, and no accessor parses or checks its format.
	 */
	private String create_time;//专题创建时间
	private String big_cover;//专题大封面   图地址
	private String short_title;//专题短标题
	private String page_type;//页面类型
	/**
	 * sort is a String, so comparing two sorts as text puts "10" before "9"; parse it first when
	 * ordering numerically.
	 */
	private String sort;

	
	public String getBig_cover() {
		return big_cover;
	}
	
	
	public String getCreate_time() {
		return create_time;
	}

	public String getId() {
		return id;
	}
	
	public String getPage_type() {
		return page_type;
	}
	
	public String getPage_url() {
		return page_url;
	}
	
	public String getShort_title() {
		return short_title;
	}
	
	public String getSmall_cover() {
		return small_cover;
	}
	
	public String getSort() {
		return sort;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setBig_cover(String big_cover) {
		this.big_cover = big_cover;
	}

	
	
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	
	/**
	 * setId accepts any string, including null, and getId returns exactly what was stored.
	 */
	public void setId(String id) {
		this.id = id;
	}
	
	public void setPage_type(String page_type) {
		this.page_type = page_type;
	}
	
	public void setPage_url(String page_url) {
		this.page_url = page_url;
	}
	
	public void setShort_title(String short_title) {
		this.short_title = short_title;
	}
	
	public void setSmall_cover(String small_cover) {
		this.small_cover = small_cover;
	}
	
	public void setSort(String sort) {
		this.sort = sort;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
