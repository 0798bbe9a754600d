/*
 * Carries summary data for one comic as private fields, almost all strings, each with a matching
 * getter and setter that store and return the value unchanged. Recommendation, alias and
 * latest-chapter fields sit side by side, and any field no setter has touched stays null, or 0 for
 * islong.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class CommicBrief implements Serializable {

	private static final long serialVersionUID = 8722172607501327992L;

	/**
	 * id and comic_id are separate fields; nothing here copies one into the other, so code must
	 * read whichever one was filled.
	 */
	private String id;
	private String title;
	private String sub_title;
	private String cover;
	private String authors;
	/**
	 * last_updatetime is kept as text, so comparing two values orders them by characters unless
	 * the caller parses them first.
	 */
	private String last_updatetime;
	/**
	 * islong is the only int field and defaults to 0; the other fields default to null.
	 */
	private int islong;
	private String status;
	private String url;
	/**
	 * chaper_id is distinct from last_update_chapter_id; each has its own accessors and neither is
	 * derived from the other.
	 */
	private String chaper_id;
	private String types;
	/**
	 * num is a String too, so a value such as "10" sorts before "9" when compared as text.
	 */
	private String num;
	private String alias_name;
	private String comic_id;
	private String name;
	private String recommend_reason;

	private String last_update_chapter_name;
	private String last_update_chapter_id;
	private String chapter_name;
	private String recommend_brief;
	
	
	
	/**
	 * Returns a constant 0; the class implements only Serializable, so this method overrides
	 * nothing and is reached only by direct calls.
	 */
	public int describeContents() {
		return 0;
	}
	
	
	public String getAlias_name() {
		return alias_name;
	}

	public String getAuthors() {
		return authors;
	}

	public String getChaper_id() {
		return chaper_id;
	}
	
	
	public String getChapter_name() {
		return chapter_name;
	}
	
	
	public String getComic_id() {
		return comic_id;
	}

	public String getCover() {
		return cover;
	}

	public String getId() {
		return id;
	}

	public int getIslong() {
		return islong;
	}

	public String getLast_update_chapter_id() {
		return last_update_chapter_id;
	}
	
	public String getLast_update_chapter_name() {
		return last_update_chapter_name;
	}
	
	public String getLast_updatetime() {
		return last_updatetime;
	}

	public String getName() {
		return name;
	}
	
	public String getNum() {
		return num;
	}
	
	
	
	public String getRecommend_brief() {
		return recommend_brief;
	}
	
	public String getRecommend_reason() {
		return recommend_reason;
	}

	
	public String getStatus() {
		return status;
	}
	
	public String getSub_title() {
		return sub_title;
	}
	
	
	public String getTitle() {
		return title;
	}
	
	public String getTypes() {
		return types;
	}
	
	
	public String getUrl() {
		return url;
	}
	
	
	
	
	
	
	public void setAlias_name(String alias_name) {
		this.alias_name = alias_name;
	}
	
	
	public void setAuthors(String authors) {
		this.authors = authors;
	}
	
	public void setChaper_id(String chaper_id) {
		this.chaper_id = chaper_id;
	}
	
	public void setChapter_name(String chapter_name) {
		this.chapter_name = chapter_name;
	}
	
	public void setComic_id(String comic_id) {
		this.comic_id = comic_id;
	}
	
	public void setCover(String cover) {
		this.cover = cover;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setIslong(int islong) {
		this.islong = islong;
	}
	
	public void setLast_update_chapter_id(String last_update_chapter_id) {
		this.last_update_chapter_id = last_update_chapter_id;
	}
	
	public void setLast_update_chapter_name(String last_update_chapter_name) {
		this.last_update_chapter_name = last_update_chapter_name;
	}
	
	public void setLast_updatetime(String last_updatetime) {
		this.last_updatetime = last_updatetime;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setNum(String num) {
		this.num = num;
	}
	
	public void setRecommend_brief(String recommend_brief) {
		this.recommend_brief = recommend_brief;
	}
	
	
	public void setRecommend_reason(String recommend_reason) {
		this.recommend_reason = recommend_reason;
	}
	
	
	public void setStatus(String status) {
		this.status = status;
	}
	
	public void setSub_title(String sub_title) {
		this.sub_title = sub_title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public void setTypes(String types) {
		this.types = types;
	}
	
	public void setUrl(String url) {
		this.url = url;
	}
	
	

}
