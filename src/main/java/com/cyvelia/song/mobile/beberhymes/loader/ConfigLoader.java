/*
 * Starts the app configuration request. It signals onStart to the listener, then requests the URL
 * built by Util.buildConfigUrl only when the network is available, leaving the result to
 * ConfigResponseHandler; offline, the listener gets onStart alone.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.cyvelia.song.mobile.beberhymes.callback.ConfigListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.pake.Util;

public class ConfigLoader implements com.cyvelia.song.mobile.beberhymes.callback.ConfigLoader {

	@Override
	public void load(Context cont, ConfigListener l) {
		l.onStart();
		CacheManager cache = CacheManager.getInstance(cont);
		if(NetworkUtil.isNetworkAvailable(cont)){
			AsyncHttpClient client = new AsyncHttpClient();
			client.setMaxRetriesAndTimeout(3, 0);
			client.get(Util.buildConfigUrl(cont), new ConfigResponseHandler(this, cache, l));
		}

	}

}
