package com.sun.fragment.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

/** Heights and placement of the system bars, as the SystemBarTint library reads them. */
class SystemBarConfig {
	private final Resources res;
	private final boolean atBottom;
	private final boolean hasMenuKey;

	SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNav) {
		res = activity.getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		atBottom = dm.widthPixels < dm.heightPixels || Math.min(dm.widthPixels, dm.heightPixels) / dm.density >= 600;
		hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
	}

	private int dimen(String name) {
		int id = res.getIdentifier(name, "dimen", "android");
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	boolean hasNavigationBar() {
		int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
		boolean has = id > 0 ? res.getBoolean(id) : !hasMenuKey;
		if ("1".equals(SystemBarTintManager.hardwareKeysProperty)) {
			has = false;
		} else if ("0".equals(SystemBarTintManager.hardwareKeysProperty)) {
			has = true;
		}
		return has;
	}

	int getStatusBarHeight() {
		return dimen("status_bar_height");
	}

	boolean isNavigationAtBottom() {
		return atBottom;
	}

	int getNavigationBarHeight() {
		return hasNavigationBar() ? dimen("navigation_bar_height") : 0;
	}

	int getNavigationBarWidth() {
		return hasNavigationBar() ? dimen("navigation_bar_width") : 0;
	}
}
