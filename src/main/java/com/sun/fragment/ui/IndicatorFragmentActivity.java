/*
 * Base activity showing a tabbed ViewPager with a TitleIndicator and a tinted status bar. onCreate
 * sets the layout, wires pager, adapter and indicator around the shared tabs list, runs the
 * subclass's initContent, then on KitKat and later marks the status bar translucent before
 * SystemBarTintManager reads that flag. Page events update the indicator, currentPosition and
 * lastPosition and end in the subclass's onPageChanged; onDestroy empties the list and detaches
 * the adapter.
 */
package com.sun.fragment.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.view.WindowManager;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;
import com.cyvelia.song.mobile.beberhymes.callback.AppPreferences;

import java.util.ArrayList;
import java.util.List;

public abstract class IndicatorFragmentActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
	protected ViewPager viewPager;
	protected TitleIndicator titleIndicator;
	protected AppPreferences prefs;
	public int currentPosition = 0;
	protected int lastPosition = -1;
	protected ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
	protected ActivityTabAdapter adapter = null;

	protected abstract int getLayoutId();

	protected abstract int getStartPosition(List<TabInfo> tabs);

	protected abstract void initContent();

	protected abstract void onPageChanged(int position);

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			// OR sets only the translucent-status bit and AND with its complement clears only that
			// bit, leaving all other window flags unchanged.
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	private void setupViewPager() {
		prefs = new AppPreferences(getSharedPreferences(BaseApplication.packageName, Context.MODE_PRIVATE));
		currentPosition = getStartPosition(this.tabs);
		adapter = new ActivityTabAdapter(this, this, getSupportFragmentManager(), this.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);
		// Matching the limit to the tab count keeps every page alive; with 3 tabs, 3 pages on each
		// side are retained.
		viewPager.setOffscreenPageLimit(this.tabs.size());
		titleIndicator = (TitleIndicator) findViewById(R.id.pagerindicator);
		titleIndicator.init(currentPosition, this.tabs, viewPager);
		viewPager.setCurrentItem(currentPosition);
		lastPosition = currentPosition;
		viewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.page_margin_width));
		viewPager.setPageMarginDrawable(R.color.page_viewer_margin_color);
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because Android refuses window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(getLayoutId());
		// Needs the content view already set, since it finds the pager and indicator by id.
		setupViewPager();
		initContent();
		// 适配任务栏
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			setTranslucentStatus(true);
		}
		// Built after setTranslucentStatus because its constructor reads that window flag to
		// decide whether to add a status bar tint view; before KitKat none is added and the calls
		// below have no effect.
		SystemBarTintManager tintManager = new SystemBarTintManager(this);
		tintManager.setStatusBarTintEnabled(true);
		// Rebuilds status_start_color with alpha forced to 255, so any transparency in the
		// resource colour is dropped.
		tintManager.setTintColor(Color.argb(255, Color.red(getResources().getColor(R.color.status_start_color)), Color.green(getResources().getColor(R.color.status_start_color)), Color
				.blue(getResources().getColor(R.color.status_start_color))));
		// Alpha 0 makes the tint view fully transparent even though its colour was just set.
		tintManager.setStatusBarAlpha(0);
	}

	@Override
	public void onDestroy() {
		tabs.clear();
		tabs = null;
		// The adapter holds the same list, now empty, so this update sees a count of 0 before the
		// pager lets go of it.
		adapter.notifyDataSetChanged();
		adapter = null;
		viewPager.setAdapter(null);
		viewPager = null;
		titleIndicator = null;
		super.onDestroy();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// Updating only at idle keeps lastPosition at the page a scroll began on until the scroll
		// ends.
		if (arg0 == ViewPager.SCROLL_STATE_IDLE)
			lastPosition = currentPosition;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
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
		outState.putString("WORKAROUND_FOR_BUG_19917_KEY", "WORKAROUND_FOR_BUG_19917_VALUE");
		super.onSaveInstanceState(outState);
	}
}
