/*
 * Loads pages of comic summaries from a template that holds only the page number. Each call
 * advances page and passes the cached list for that URL to onLoaded. It then either passes the
 * cache again to onRefreshed when offline or starts a request whose CommicBriefListResponseHandler
 * sends the network list to onRefreshed.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.callback.CommicBriefListener;
import com.cyvelia.song.mobile.beberhymes.callback.CommicBriefLoader;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;
import java.util.List;

public class CommicBriefListLoader implements CommicBriefLoader {

	/**
	 * Starts at -1, so the first load formats page 0 and the second page 1.
	 */
	private int page = -1;
	boolean endReached;// set once an empty page arrives; page stops advancing

	/**
	 * Copies the parsed list into a new ArrayList; a missing entry or a parse exception gives
	 * null.
	 */
	final List<CommicBrief> readCache(CacheManager cache, String url) {
		String json;
		List<CommicBrief> commicList = null;
		try {
			if ((json = cache.getAsString(url)) != null) {
				List<CommicBrief> commics = JSON.parseArray(json, CommicBrief.class);
				commicList = new ArrayList<>();
				commicList.addAll(commics);
			}
		} catch (Exception e){
			e.printStackTrace();
		}
		return commicList;
	}

	@Override
	public void load(Context cont, String urlTmp, CommicBriefListener l) {
		CacheManager cache = CacheManager.getInstance(cont);

		if(!endReached){
			page++;
		}
		String url = String.format(urlTmp, page);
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
			client.get(url, new CommicBriefListResponseHandler(this, l, cache, url));
		} catch (Exception e){
			l.onRefreshed(null);
		}
	}
}
