/*
 * Config listener that stores each loaded config in the static AppState.config field, which
 * AppRecommendActivity reads for its request URL; the start callback does nothing.
 */
package com.cyvelia.song.mobile.bebeframework.base;

import com.cyvelia.song.mobile.beberhymes.bean.ConfigBean;
import com.cyvelia.song.mobile.beberhymes.callback.ConfigListener;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

public class ConfigListenerAdapter implements ConfigListener {
	final BaseFragmentActivity activity;

	public ConfigListenerAdapter(BaseFragmentActivity baseFragmentActivity) {
		activity = baseFragmentActivity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onLoaded(ConfigBean config) {
		AppState.config = config;
	}

}
