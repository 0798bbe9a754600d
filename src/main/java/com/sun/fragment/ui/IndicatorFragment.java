/*
 * Base fragment for a tabbed ViewPager with a TitleIndicator: once its view exists, onViewCreated
 * wires pager, adapter and indicator around the shared tabs list, then runs the subclass's
 * initContent. Pager events come back to this class, which passes scroll offsets and selections to
 * the indicator, tracks currentPosition and lastPosition, and ends in the subclass's
 * onPageChanged. Subclasses supply a layout containing the pager and pagerindicator ids, plus the
 * starting page.
 */
package com.sun.fragment.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.bebeframework.base.BaseFragment2;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class IndicatorFragment extends BaseFragment2 implements ViewPager.OnPageChangeListener {
	protected ViewPager viewPager;
	protected TitleIndicator titleIndicator;
	protected AppPreferences prefs;
	protected int currentPosition = 0;
	protected int lastPosition = -1;
	protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	protected FragmentTabAdapter adapter = null;

	protected abstract int getLayoutId();

	protected abstract int getStartPosition(List<TabInfo> tabs);

	protected abstract void initContent(View f_center);

	protected abstract void onPageChanged(int position);

	private void initViews(View view) {
		prefs = new AppPreferences(getActivity().getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE));
		// The start position is chosen before the adapter and indicator are built, and both
		// receive this same list object, so they see whatever tabs it then holds.
		currentPosition = getStartPosition(this.tabs);
		// The child fragment manager keeps page fragments nested under this fragment rather than
		// the activity.
		adapter = new FragmentTabAdapter(this, getActivity(), getChildFragmentManager(), this.tabs);
		viewPager = (ViewPager) view.findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// The limit equals the tab count, so with 4 tabs up to 4 pages on each side stay alive and
		// no page is torn down while switching.
		viewPager.setOffscreenPageLimit(this.tabs.size());
		titleIndicator = (TitleIndicator) view.findViewById(R.id.pagerindicator);
		titleIndicator.init(currentPosition, this.tabs, viewPager);
		viewPager.setCurrentItem(currentPosition);
		lastPosition = currentPosition;
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
		viewPager.setPageMarginDrawable(R.color.page_viewer_margin_color);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(getLayoutId(), null);
	}

	@Override
	public void onDestroy() {
		tabs.clear();
		tabs = null;
		viewPager = null;
		titleIndicator = null;
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// lastPosition moves only when scrolling settles, so during a swipe it still names the
		// page the swipe started from.
		if (arg0 == ViewPager.SCROLL_STATE_IDLE)
			lastPosition = currentPosition;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Converts page index and offset to absolute pixels: width 720, margin 10, page 1, offset
		// 100 gives 730 * 1 + 100 = 830.
		titleIndicator.onScrolled((viewPager.getWidth() + viewPager.getPageMargin()) * arg0 + arg2);
	}

	@Override
	public void onPageSelected(int arg0) {
		titleIndicator.onSwitched(arg0);
		currentPosition = arg0;
		onPageChanged(arg0);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Adds a fixed key/value entry to the state bundle before the superclass writes its own.
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		initContent(view);
	}
}
