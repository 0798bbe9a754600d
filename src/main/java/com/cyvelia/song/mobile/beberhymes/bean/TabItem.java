/*
 * Holds one tab's id, tag, category and two address strings plus a grid items string, each stored
 * and returned unchanged by its accessors.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

/**Tab标签所拥有的Item项目，包含标签名
 * @ClassName TabItem
 */
public class TabItem implements Serializable{

	private static final long serialVersionUID = 1016137521595854560L;
	private String albumUrl;
	private String category;
	private String categoryUrl;
	/**
	 * The field is lowercase griditems while its accessors are getGridItems and setGridItems, so
	 * name-based mapping and accessor use see different spellings.
	 */
	private String griditems;
	private int id;
	private String tag;



	public String getAlbumUrl() {
		return albumUrl;
	}

	public String getCategory() {
		return category;
	}

	public String getCategoryUrl() {
		return categoryUrl;
	}

	public String getGridItems() {
		return griditems;
	}

	public int getId() {
		return id;
	}

	//得到子栏目Tag的名称
	public String getTag() {
		return tag;
	}

	/**
	 * Stores the value as given; null is accepted.
	 */
	public void setAlbumUrl(String albumUrl) {

		this.albumUrl = albumUrl;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setCategoryUrl(String categoryUrl) {
		this.categoryUrl = categoryUrl;
	}

	public void setGridItems(String griditems) {
		this.griditems = griditems;
	}

	public void setId(int id) {
		this.id = id;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}

}
