/*
 * Holds the bcsurl, url and md5 strings of a video's icon as parsed from JSON; the loaders copy
 * only url into VideoBean's icon URL.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class VideoInfoIcon implements Serializable{
	private static final long serialVersionUID = -1391252889542101214L;
	private String bcsurl;
	private String url;
	private String md5;
	public String getBcsurl()
	{
		return bcsurl;
	}
	public void setBcsurl( String bcsurl )
	{
		this.bcsurl = bcsurl;
	}
	public String getMd5()
	{
		return md5;
	}
	public void setMd5( String md5 )
	{
		this.md5 = md5;
	}
	public String getUrl()
	{
		return url;
	}
	public void setUrl( String url )
	{
		this.url = url;
	}
	
	
}
