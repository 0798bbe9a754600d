/*
 * Flat record for one video, filled by VideoListHandler and VideoListLoader from a parsed
 * VideoInfo: icon URL, 720p mp4 address, name, play count, album source as category, res type and
 * play key. Accessors do no checks. Two beans count as equal when their ids match.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class VideoBean implements Serializable
{

	private static final long	serialVersionUID	= 701734442621301238L;
	private int					id;	// 唯一标识
	private String				name;	// 视频名称
	private String				iconUrl;	// 图标的路径
	private String				mp4Url;	// 视频文件的路径
	/**
	 * Not filled by the VideoInfo-to-VideoBean conversion in the loaders, so it stays 0 for beans
	 * built there.
	 */
	private long				totalSize;
	private String				category;
	private String				resType;
	private String				playKey;
	private long				playCount;

	public String getCategory()
	{
		return category;
	}

	public void setCategory( String category )
	{
		this.category = category;
	}

	public String getResType()
	{
		return resType;
	}

	public void setResType( String resType )
	{
		this.resType = resType;
	}

	public String getPlayKey()
	{
		return playKey;
	}

	public void setPlayKey( String playKey )
	{
		this.playKey = playKey;
	}

	public long getPlayCount()
	{
		return playCount;
	}

	public void setPlayCount( long playCount )
	{
		this.playCount = playCount;
	}

	public int getId()
	{
		return id;
	}

	public void setId( int id )
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName( String name )
	{
		this.name = name;
	}

	public String getIconUrl()
	{
		return iconUrl;
	}

	public void setIconUrl( String iconUrl )
	{
		this.iconUrl = iconUrl;
	}

	public void setMp4Url( String mp4Url )
	{
		this.mp4Url = mp4Url;
	}

	public String getMp4Url()
	{
		return mp4Url;
	}

	public void setTotalSize( long totalSize )
	{
		this.totalSize = totalSize;
	}

	public long getTotalSize()
	{
		return totalSize;
	}

	@Override
	public String toString()
	{
		// Leaves out category, resType, playKey and playCount.
		return "VideoBean [id=" + id + ", name=" + name + ", iconUrl=" + iconUrl + ", mp4Url=" + mp4Url + ", totalSize=" + totalSize + "]";
	}

	/**
	 * Equality rests on id alone: beans with id 5 but different names or URLs are equal, so list
	 * lookups such as contains match by id.
	 */
	@Override
	public boolean equals( Object obj )
	{
		if ( this == obj )
			return true;
		return obj instanceof VideoBean && ( (VideoBean) obj ).id == this.id;
	}
}
