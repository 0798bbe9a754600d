/*
 * Loads pages of comic summaries for one category id. The template takes the id and a page counter
 * that starts at -1, so the first call requests page 0. The listener gets the cached list through
 * onRefreshed, then either the cache again when offline or the network list through onLoaded from
 * CommicBriefResponseHandler.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.callback.CommicListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

public class CommicBriefLoader implements com.cyvelia.song.mobile.beberhymes.callback.CommicLoader {

	private int page = -1;
	boolean endReached;// set once an empty page arrives; page stops advancing

	/**
	 * Returns null when no entry exists for the URL; otherwise the cached text is parsed as a bare
	 * array.
	 */
	final List<CommicBrief> readCache(CacheManager cache, String url) {
		String json;
		List<CommicBrief> commicList = null;
		if ((json = cache.getAsString(url)) != null) {
			commicList = JSON.parseArray(json, CommicBrief.class);
		}
		return commicList;
	}

	@Override
	public void load(Context cont, String urlTmp, String cid, CommicListener l) {
		CacheManager cache = CacheManager.getInstance(cont);

		if(!endReached){
			page++;
		}
		String url = String.format(urlTmp, cid, page);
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
			client.get(url, new CommicBriefResponseHandler(this, l, cache, url));
		} catch (Exception e){l.onLoaded(null);}
	}
}
