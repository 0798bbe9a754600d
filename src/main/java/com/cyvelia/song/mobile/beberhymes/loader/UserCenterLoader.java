/*
 * Loads user center info for one id, using the user center template in AppState.config to build
 * the URL. The listener first gets the cached object, then either the cache again through onLoaded
 * when offline or the network object from UserCenterResponseHandler.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.bean.UserCenterUserInfo;
import com.cyvelia.song.mobile.beberhymes.callback.UserInfoListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

public class UserCenterLoader implements com.cyvelia.song.mobile.beberhymes.callback.UserInfoLoader {

	private int page = 0;// start with 1 indeed
	private boolean endReached;// once true, page stops advancing

	/**
	 * The cached text is parsed as a single UserCenterUserInfo; a missing entry gives null.
	 */
	final UserCenterUserInfo readCache(CacheManager cache, String url) {
		String json;
		UserCenterUserInfo comm = null;
		if ((json = cache.getAsString(url)) != null) {
			comm = JSON.parseObject(json, UserCenterUserInfo.class);
		}
		return comm;
	}

	@Override
	public void load(Context cont,  String id, UserInfoListener l) {
		CacheManager cache = CacheManager.getInstance(cont);

		if(!endReached){
			page++;
		}
		// Only the id fills the template, so every call for the same id uses the same URL and
		// cache entry.
		String url = String.format(AppState.config.getCartoonUCenterUrl(), id);
		if (url == null || "".equals(url)) {
			return;
		}
		if (l != null) {
			l.onRefreshed(readCache(cache, url));
		}

		if (!NetworkUtil.isNetworkAvailable(cont)) {
			if (l != null) {
				l.onLoaded(readCache(cache, url));
			}
			return;
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.setMaxRetriesAndTimeout(3, 3000);
		try {
			client.get(url, new UserCenterResponseHandler(this, l, cache, url));
		} catch (Exception e){
			l.onLoaded(null);
		}
	}
}
