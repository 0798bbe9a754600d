/*
 * Describes one pager tab: title, type, icon, fragment class and arguments, plus the fragment
 * instance, which getFragment builds on first use and the adapters overwrite with the fragment the
 * pager attaches. Only type, title, icon and the retained flag go through a Parcel.
 */
package com.sun.fragment.ui;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

public class TabInfo implements Parcelable
{
	private String title = null;
	private int tabType;
	private int iconRes;

	public boolean selected = false;
	public Fragment fragment = null;
	public boolean retained = false;
	public Class fragmentClass = null;
	public Bundle arguments = null;
	public static final Parcelable.Creator<TabInfo> CREATOR = new TabInfoCreator();

	public TabInfo(int tabType, String title, int iconResource, Class fragmentClass)
	{
		super();
		this.title = title;
		this.tabType = tabType;
		this.iconRes = iconResource;
		this.fragmentClass = fragmentClass;
	}

	public TabInfo(int tabType, String title, Class fragmentClass)
	{
		this(tabType, title, 0, fragmentClass);
	}

	public TabInfo(int tabType, String title, Class fragmentClass, Bundle arguments)
	{
		this(tabType, title, 0, fragmentClass);
		this.arguments = arguments;
	}

	public TabInfo(Parcel src)
	{
		// Reads fields in exactly the order writeToParcel writes them; fragmentClass, arguments
		// and fragment stay null on a tab rebuilt this way.
		this.tabType = src.readInt();
		this.title = src.readString();
		this.iconRes = src.readInt();
		this.retained = src.readInt() == 1;
	}

	public String getTitle()
	{
		return title;
	}

	public int getIconRes()
	{
		return iconRes;
	}

	public Fragment getFragment()
	{
		if (fragment == null)
		{
			try
			{
				// Needs a public no-argument constructor; on any failure the trace is printed,
				// null is returned, and the next call tries again because the field stays null.
				fragment = (Fragment) fragmentClass.getConstructor().newInstance();
				fragment.setArguments(arguments);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return fragment;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeInt(this.tabType);
		dest.writeString(this.title);
		dest.writeInt(this.iconRes);
		dest.writeInt(this.retained ? 1 : 0);
	}
}
