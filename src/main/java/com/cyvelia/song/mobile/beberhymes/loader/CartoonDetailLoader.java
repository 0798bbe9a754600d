/*
 * Loads one cartoon's detail object by id, using the detail template in AppState.config to build
 * the URL. The listener first gets any cached copy, then either the cache again when offline or
 * the parsed network result from CartoonDetailResponseHandler.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.bean.CartoonDetail;
import com.cyvelia.song.mobile.beberhymes.callback.CartoonDetailListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

public class CartoonDetailLoader implements
		com.cyvelia.song.mobile.beberhymes.callback.CartoonDetailLoader {

	private int page = 0;// start with 1 indeed
	private boolean endReached;// once true, page stops advancing

	/**
	 * Returns null when the URL has no cache entry; otherwise the cached text is parsed as a
	 * single CartoonDetail.
	 */
	final CartoonDetail readCache(CacheManager cache, String url) {
		String json;
		CartoonDetail comm = null;
		if ((json = cache.getAsString(url)) != null) {
			comm = JSON.parseObject(json, CartoonDetail.class);
		}
		return comm;
	}

	@Override
	public void load(Context cont,  String id, CartoonDetailListener l) {
		CacheManager cache = CacheManager.getInstance(cont);

		if(!endReached){
			page++;
		}
		// Only the id fills the template, so every call for a given id uses the same URL and cache
		// entry.
		String url = String.format(AppState.config.getCartoonDescripeUrl(), id);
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
			client.get(url, new CartoonDetailResponseHandler(this, l, cache, url));
		} catch (Exception e){
			l.onLoaded(null);
		}
	}
}
