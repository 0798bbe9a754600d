/*
 * Fetches one page of audio entries per load call. The loader advances its page counter, formats
 * the URL and gives the listener any cached copy. It then either replays the cache when offline or
 * starts a request whose AudioListResponseHandler delivers the fresh list and may set endReached.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.callback.AudioListener;
import com.cyvelia.song.mobile.beberhymes.callback.AudioLoader;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioListLoader implements AudioLoader {

	private int page = 0;
	boolean endReached;// set once an empty page arrives; page stops advancing

	/**
	 * Cache entries are keyed by the full formatted URL, so each page and type has its own entry.
	 * Returns null when nothing is cached or the stored object has no readable "list" field.
	 */
	final List<AudioBean> readCache(CacheManager cache, String url) {
		String json;
		List<AudioBean> audioList = null;
		try {
			if ((json = cache.getAsString(url)) != null) {
				JSONObject jsonObj = new JSONObject(json);
				String list = jsonObj.getString("list");
				audioList = JSON.parseArray(list, AudioBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return audioList;
	}

	@Override
	public void load(Context cont, String urlTmp, String cid, String type, AudioListener l) {
		CacheManager cache = CacheManager.getInstance(cont);

		// The first call moves page from 0 to 1 and the next to 2; once endReached is set, the
		// same page is requested again.
		if(!endReached){
			page++;
		}
		String url = String.format(urlTmp, cid, page, 15, type);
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
			client.get(url, new AudioListResponseHandler(this, l, cache, url));
		} catch (Exception e){
			l.onLoaded(null);
		}
	}
}
