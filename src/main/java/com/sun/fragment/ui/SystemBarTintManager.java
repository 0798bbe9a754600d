package com.sun.fragment.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Places colored views over the status and navigation bar areas of the decor view, only for bars
 * that are translucent.
 */
public class SystemBarTintManager
{
	/**
	 * The default system bar tint color value.
	 */
	public static final int DEFAULT_TINT_COLOR = 0x99000000;

	/**
	 * On API below 19, or if reflection throws, hardwareKeysProperty stays null.
	 */
	static
	{
		// Reads the system property that can override the presence of the
		// navigation bar.
		if (Build.VERSION.SDK_INT >= 19)
		{
			try
			{
				@SuppressWarnings("rawtypes") Class c = Class.forName("android.os.SystemProperties");
				@SuppressWarnings("unchecked") Method m = c.getDeclaredMethod("get", String.class);
				m.setAccessible(true);
				hardwareKeysProperty = (String) m.invoke(null, "qemu.hw.mainkeys");
			}
			catch (Throwable e)
			{
				hardwareKeysProperty = null;
			}
		}
	}

	/**
	 * Static initializers run in text order. Giving this field an initializer would overwrite the
	 * value set by the block above.
	 */
	static String hardwareKeysProperty;

	private final SystemBarConfig config;
	private boolean enabled;
	private View navBarView;
	private boolean translucentNavigation;
	private boolean translucentStatus;
	private View statusBarView;

	/**
	 * Constructor.
	 *
	 * @param activity
	 *            The calling activity.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public SystemBarTintManager(Activity activity)
	{
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup) win.getDecorView();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			// check theme attrs
			int[] attrs = {android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation};
			TypedArray a = activity.obtainStyledAttributes(attrs);
			try
			{
				// Theme attributes come first. The window flags below can only turn a bar on,
				// never off.
				translucentStatus = a.getBoolean(0, false);
				translucentNavigation = a.getBoolean(1, false);
			}
			finally
			{
				a.recycle();
			}

			// check window flags
			WindowManager.LayoutParams winParams = win.getAttributes();
			int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
			if ((winParams.flags & bits) != 0)
			{
				translucentStatus = true;
			}
			bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
			if ((winParams.flags & bits) != 0)
			{
				translucentNavigation = true;
			}
		}

		// The config receives the flags before navigation is cleared for devices without a
		// navigation bar.
		config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
		// device might not have virtual navigation keys
		if (!config.hasNavigationBar())
		{
			// Once cleared, no nav view is added and setNavBarColor does nothing.
			translucentNavigation = false;
		}

		if (translucentStatus)
		{
			addStatusBarView(activity, decorViewGroup);
		}

		if (translucentNavigation)
		{
			addNavBarView(activity, decorViewGroup);
		}
	}

	/**
	 * Add status bar view
	 *
	 * @param ctx
	 *            {@link Context}
	 * @param decorViewGroup
	 *            {@link ViewGroup}
	 */
	private void addStatusBarView(Context ctx, ViewGroup decorViewGroup)
	{
		statusBarView = new View(ctx);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// When the navigation bar sits on the side, the status view stops short by the bar's
		// width.
		if (translucentNavigation && !config.isNavigationAtBottom())
		{
			params.rightMargin = config.getNavigationBarWidth();
		}
		statusBarView.setLayoutParams(params);
		statusBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
		// Starts hidden. setStatusBarTintEnabled makes it visible.
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
	}

	/**
	 * Add navigation bar view to decor view
	 * 
	 * @param ctx
	 *            {@link Context}
	 * @param decorViewGroup
	 *            {@link ViewGroup}
	 */
	private void addNavBarView(Context ctx, ViewGroup decorViewGroup)
	{
		navBarView = new View(ctx);

		FrameLayout.LayoutParams params;
		if (config.isNavigationAtBottom())
		{
			params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
			params.gravity = Gravity.BOTTOM;
		}
		else
		{
			params = new FrameLayout.LayoutParams(
					config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(DEFAULT_TINT_COLOR);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}

	/**
	 * Sets the alpha of the status bar tint view.
	 *
	 * @param alpha transparency alpha value.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void setStatusBarAlpha(float alpha)
	{
		// statusBarView exists only when translucentStatus is true, so the setters below check
		// that flag first.
		if (translucentStatus)
		{
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			{
				// View.setAlpha exists only from API 11.
				statusBarView.setAlpha(alpha);
			}
		}
	}

	/**
	 * Apply the specified color tint to all system UI bars.
	 *
	 * @param color
	 *            The color of the background tint.
	 */
	public void setTintColor(int color)
	{
		setStatusBarColor(color);
		setNavBarColor(color);
	}

	/**
	 * Shows or hides the status bar tint view.
	 *
	 * @param enable
	 *            Status bar tint enable
	 */
	public void setStatusBarTintEnabled(boolean enable)
	{
		// The flag is kept even when there is no status view to show.
		enabled = enable;
		if (translucentStatus)
		{
			statusBarView.setVisibility(enable ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Apply the specified color tint to the status bar.
	 *
	 * @param color
	 *            The color of the background tint.
	 */
	public void setStatusBarColor(int color)
	{
		if (translucentStatus)
		{
			statusBarView.setBackgroundColor(color);
		}
	}

	/**
	 * Apply the specified color tint to the navigation bar(s).
	 *
	 * @param color
	 *            The color of the background tint.
	 */
	public void setNavBarColor(int color)
	{
		if (translucentNavigation)
		{
			// navBarView exists only when translucentNavigation is true.
			navBarView.setBackgroundColor(color);
		}
	}

}
