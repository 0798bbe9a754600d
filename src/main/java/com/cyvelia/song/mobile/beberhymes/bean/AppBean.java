/*
 * Describes one application entry through private fields reached only via paired getters and
 * setters, with no logic beyond storing and returning values; instances can be written with Java
 * serialization.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class AppBean implements Serializable {

	/**
	 * Fixed serialization version; changing it makes previously serialized AppBean data fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -2516589474806950385L;
	private String filePath;
	private String iconPath;
	private int id;
	private String packageName;
	private String shortDesc;
	private String shortName;

	/**
	 * cover and fullCover are separate strings; setting one leaves the other unchanged.
	 */
	private String cover;

	private String fullCover;

	/**
	 * The download count is held as a String, so callers must parse it before any numeric
	 * comparison or sum.
	 */
	private String allDownCount;

	public String getAllDownCount() {
		return allDownCount;
	}

	public String getCover() {
		return cover;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getFullCover() {
		return fullCover;
	}

	public String getIconPath() {
		return iconPath;
	}

	public int getId() {
		return id;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getShortDesc() {
		return shortDesc;
	}

	public String getShortName() {
		return shortName;
	}

	public void setAllDownCount(String allDownCount) {
		this.allDownCount = allDownCount;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setFullCover(String fullCover) {
		this.fullCover = fullCover;
	}

	public void setIconPath(String iconPath) {
		this.iconPath = iconPath;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setShortDesc(String shortDesc) {
		this.shortDesc = shortDesc;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
}
