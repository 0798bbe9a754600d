/*
 * Serializable mirror of one video entry in the server's JSON, filled by fastjson's
 * JSON.parseArray through the setters; the snake_case accessor names follow the JSON keys.
 * VideoListHandler and VideoListLoader read each instance once to build a VideoBean.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class VideoInfo implements Serializable{
	private static final long serialVersionUID = 5958215390220209295L;
	private int id;
	private String name;
	/**
	 * May stay null when the entry lacks an icon; the loaders check for null before reading its
	 * url.
	 */
	private VideoInfoIcon icon_140x105;
	/**
	 * May stay null likewise; when present the loaders take its bcsurl, not its url, as the video
	 * address.
	 */
	private VideoInfoMp4 mp4_720p;
	private String album_source;
	private String res_type;
	private long play_count;
	private String play_key;
	
	public String getAlbum_source()
	{
		return album_source;
	}
	public void setAlbum_source( String album_source )
	{
		this.album_source = album_source;
	}
	public VideoInfoIcon getIcon_140x105()
	{
		return icon_140x105;
	}
	public void setIcon_140x105( VideoInfoIcon icon_140x105 )
	{
		this.icon_140x105 = icon_140x105;
	}
	public int getId()
	{
		return id;
	}
	public void setId( int id )
	{
		this.id = id;
	}
	public VideoInfoMp4 getMp4_720p()
	{
		return mp4_720p;
	}
	public void setMp4_720p( VideoInfoMp4 mp4_720p )
	{
		this.mp4_720p = mp4_720p;
	}
	public String getName()
	{
		return name;
	}
	public void setName( String name )
	{
		this.name = name;
	}
	public long getPlay_count()
	{
		return play_count;
	}
	public void setPlay_count( long play_count )
	{
		this.play_count = play_count;
	}
	public String getRes_type()
	{
		return res_type;
	}
	public void setRes_type( String res_type )
	{
		this.res_type = res_type;
	}
	public String getPlay_key()
	{
		return play_key;
	}
	public void setPlay_key( String play_key )
	{
		this.play_key = play_key;
	}
	
	
}
