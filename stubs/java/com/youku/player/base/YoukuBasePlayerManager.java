// Stand-in for the Youku player SDK's YoukuBasePlayerManager: lifecycle hooks do nothing; the view calls onInitializationSuccess.
package com.youku.player.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.widget.RelativeLayout;

public abstract class YoukuBasePlayerManager {

	RelativeLayout adContainer;

	public YoukuBasePlayerManager(Activity activity) {
	}

	public abstract void onInitializationSuccess(YoukuPlayer player);

	public abstract void onFullscreenListener();

	public abstract void onSmallscreenListener();

	public abstract void setPadHorizontalLayout();

	public RelativeLayout getAdContainer() {
		return adContainer;
	}

	public void addPlugins() {
	}

	public void goFullScreen() {
	}

	public void setOrientionDisable() {
	}

	public void onCreate() {
	}

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}

	public void onLowMemory() {
	}

	public void onBackPressed() {
	}

	public void onConfigurationChanged(Configuration newConfig) {
	}

	public boolean onSearchRequested() {
		return false;
	}
}
