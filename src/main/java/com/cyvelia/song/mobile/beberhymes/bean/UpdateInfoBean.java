/*
 * Holds an update check's result for a newer app version: version code and name, change notes,
 * size and download URL, plus a second version code and URL kept apart, all as public fields set
 * directly.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

/**
 * APP更新检测信息实体
 */

public class UpdateInfoBean implements Serializable{
	private static final long serialVersionUID = -152367941065487681L;
	/**
	 * 新版本名称
	 */
	public String name;
	/**
	 * 新版本版本号
	 */
	public int versionCode;
	/**
	 * 新版本名称
	 */
	public String versionName;
	/**
	 * 新版本更新内容
	 */
	public String updateContent;
	/**
	 * 新版本的长度
	 */
	public long totalSize;
	/**
	 * 新版本的下载地址
	 */
	public String updateUrl;


	/**
	 * 魅族版本码
	 */
	public int meizuVersionCode;

	/**
	 * 魅族更新地址
	 */
	public String meizuUpdateUrl;

}
