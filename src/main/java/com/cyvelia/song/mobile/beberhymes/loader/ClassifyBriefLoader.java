/*
 * Loads a list of classification entries from a caller-supplied URL, which is also the cache key.
 * The listener gets the cached list through onLoaded first. Offline it gets the cache again
 * through onRefreshed; online, ClassifyBriefResponseHandler later delivers the network list
 * through onRefreshed.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.ClassifyBrief;
import com.cyvelia.song.mobile.beberhymes.callback.ClassifyListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public class ClassifyBriefLoader implements com.cyvelia.song.mobile.beberhymes.callback.ClassifyLoader {

	private int page = 0;// start with 1 indeed
	boolean endReached;// set once an empty page arrives; page stops advancing

	/**
	 * The cached text is a bare JSON array; any exception while reading or parsing is printed and
	 * yields null.
	 */
	final List<ClassifyBrief> readCache(CacheManager cache, String url) {
		String json;
		List<ClassifyBrief> classifyBriefList = null;
		try {
			if ((json = cache.getAsString(url)) != null) {
				classifyBriefList = JSON.parseArray(json, ClassifyBrief.class);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return classifyBriefList;
	}

	@Override
	public void load(Context cont, String url, ClassifyListener l) {
		CacheManager cache = CacheManager.getInstance(cont);

		// The counter advances on every call until the handler sets endReached after an empty
		// response.
		if(!endReached){
			page++;
		}
		if (url == null || "".equals(url)) {
			return;
		}
		if (l != null) {
			l.onLoaded(readCache(cache, url));
		}

		if (!NetworkUtil.isNetworkAvailable(cont)) {
			if (l != null) {
				l.onRefreshed(readCache(cache, url));
			}
			return;
		}

		AsyncHttpClient client = new AsyncHttpClient();
		client.setMaxRetriesAndTimeout(3, 3000);
		try {
			client.get(url, new ClassifyBriefResponseHandler(this, l, cache, url));
		} catch (Exception e) {
			l.onRefreshed(null);
		}
	}
}
