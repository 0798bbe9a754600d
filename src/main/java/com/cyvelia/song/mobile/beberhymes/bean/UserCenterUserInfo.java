/*
 * Serializable holder for a user's profile: sex, birthday, blood type, constellation, nickname,
 * description and cover are plain strings, beside a list of CommicBrief entries and an int count.
 * Each getter and setter only reads or writes its field, with no checks, so null values pass
 * through unchanged.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;
import java.util.List;

public class UserCenterUserInfo implements Serializable
{
	private static final long	serialVersionUID	= 3983368273211935163L;
	private String				sex;
	/**
	 * Stored as an unparsed string; no date format is checked here.
	 */
	private String				birthday;
	private String				blood;
	private String				constellation;
	private String				nickname;
	private String				description;
	private String				cover;
	/**
	 * Null until setData is called; getData returns the list object as stored, not a copy.
	 */
	private List<CommicBrief>	data;
	/**
	 * Starts at 0 and is set apart from data, so it need not match data's size.
	 */
	private int amount = 0;

	public int getAmount()
	{
		return amount;
	}

	public void setAmount( int amount )
	{
		this.amount = amount;
	}

	public String getSex()
	{
		return this.sex;
	}

	public void setSex( String sex )
	{
		this.sex = sex;
	}

	public String getBirthday()
	{
		return this.birthday;
	}

	public void setBirthday( String birthday )
	{
		this.birthday = birthday;
	}

	public String getBlood()
	{
		return this.blood;
	}

	public void setBlood( String blood )
	{
		this.blood = blood;
	}

	public String getConstellation()
	{
		return this.constellation;
	}

	public void setConstellation( String constellation )
	{
		this.constellation = constellation;
	}

	public String getNickname()
	{
		return this.nickname;
	}

	public void setNickname( String nickname )
	{
		this.nickname = nickname;
	}

	public String getDescription()
	{
		return this.description;
	}

	public void setDescription( String description )
	{
		this.description = description;
	}

	public String getCover()
	{
		return this.cover;
	}

	public void setCover( String cover )
	{
		this.cover = cover;
	}

	public List<CommicBrief> getData()
	{
		return this.data;
	}

	public void setData( List<CommicBrief> data )
	{
		this.data = data;
	}

	/**
	 * Returns 0 in every case, independent of the fields.
	 */
	public int describeContents()
	{
		return 0;
	}
}
