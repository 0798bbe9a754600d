/*
 * Collects one topic's header data and its list of CommicBrief entries; the comment count starts
 * at 0 and every other field at null until set.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;
import java.util.List;

/**这个类储存的是显示一个专题的主要信息，这个专题中所包含的所有Item对象
 * @ClassName SpecialDescription
 */
public class SpecialDescription implements Serializable{

	
	private static final long serialVersionUID = 9037106690865641194L;
	private String title;//专题标题(该标题与浏览专题List的短标题相同)
	private String mobile_header_pic;//专题详情页Header Banner
	private String description;//专题描述
	/**
	 * No setter checks the count, so negative values are kept as given.
	 */
	private int comment_amount = 0;//专题评论数量
	/**
	 * setComics stores the caller's list and getComics returns it directly, so adding to the
	 * returned list changes this bean's contents.
	 */
	private List<CommicBrief> comics;//专题漫画列表
	
	
	public List<CommicBrief> getComics() {
		return comics;
	}
	public int getComment_amount() {
		return comment_amount;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getMobile_header_pic() {
		return mobile_header_pic;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setComics(List<CommicBrief> comics) {
		this.comics = comics;
	}
	public void setComment_amount(int comment_amount) {
		this.comment_amount = comment_amount;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setMobile_header_pic(String mobile_header_pic) {
		this.mobile_header_pic = mobile_header_pic;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	
	
}
