/*
 * Holds the bcsurl, url and md5 strings of a video's 720p mp4 as parsed from JSON; the loaders
 * copy only bcsurl into VideoBean's mp4 URL.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class VideoInfoMp4 implements Serializable{
	private static final long serialVersionUID = -525308916143462950L;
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
