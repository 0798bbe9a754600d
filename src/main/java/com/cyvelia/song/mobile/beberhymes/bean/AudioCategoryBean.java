/*
 * Holds one audio category as public snake_case fields, exposed again through camelCase getters
 * with no setters; values are assigned directly.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class AudioCategoryBean implements Serializable{

	private static final long serialVersionUID = -1471034364315026702L;
	
	public int category_id;
	public String cover_path;
	public String tname;
	public int getCategoryId() {
		return category_id;
	}
	public String getCoverPath() {
		return cover_path;
	}
	public String getTname() {
		return tname;
	}
}
