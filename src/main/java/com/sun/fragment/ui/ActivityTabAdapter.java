/*
 * Feeds an activity's ViewPager with fragments from the TabInfo list it shares with the activity;
 * each page's fragment is made lazily by TabInfo, and an index past the end yields null.
 */
package com.sun.fragment.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;

public class ActivityTabAdapter extends FragmentPagerAdapter {
	private Context context = null;
	private ArrayList<TabInfo> tabs = null;
	final IndicatorFragmentActivity activity;

	public ActivityTabAdapter(IndicatorFragmentActivity activity, Context context, FragmentManager fragmentManager, ArrayList tabs) {
		super(fragmentManager);
		this.activity = activity;
		this.tabs = tabs;
		this.context = context;
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
		// pages are rebuilt from the list as it now stands, for example after it is emptied.
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int arg0) {
		Fragment fragment = null;

		if ((this.tabs != null) && (arg0 < this.tabs.size())) {
			TabInfo tabInfo = this.tabs.get(arg0);
			if (tabInfo != null) {
				fragment = tabInfo.getFragment();
			}
		} else {
			fragment = null;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return ((this.tabs != null) && (this.tabs.size() > 0)) ? this.tabs.size() : 0;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		// The base class may hand back a fragment already held by the FragmentManager without
		// calling getItem, so storing it keeps the tab pointing at the page on screen.
		tabs.get(position).fragment = fragment;
		return fragment;
	}
}
