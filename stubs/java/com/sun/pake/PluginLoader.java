// Stand-in for the com.sun.pake ad plugin loader: never active, shows no ads.
package com.sun.pake;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class PluginLoader {

	private static final PluginLoader INSTANCE = new PluginLoader();

	public static PluginLoader getInstance(Context context) {
		return INSTANCE;
	}

	public boolean isActive() {
		return false;
	}

	public void showInter(Activity activity) {
	}

	public void showPush(Activity activity) {
	}

	public void showBanner(View container) {
	}

	public void destroy() {
	}
}
