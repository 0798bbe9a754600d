/*
 * Loads the image info of one chapter. The URL is built from the chapter template in
 * AppState.config with the id and the caller's page string. The cached copy goes to the listener
 * first, then either the cache again when offline or the network result via
 * ChapterImgResponseHandler.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.bean.ChapterImgInfo;
import com.cyvelia.song.mobile.beberhymes.callback.ChapterListener;
import com.cyvelia.song.mobile.beberhymes.callback.ChapterLoader;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.loopj.android.http.AsyncHttpClient;

public class ChapterImgLoader implements ChapterLoader {

	private int page = 0;// start with 1 indeed
	private boolean endReached;// once true, page stops advancing

	/**
	 * Any parse error in the cached text is swallowed and returned as null, the same result as a
	 * missing entry.
	 */
	final ChapterImgInfo readCache(CacheManager cache, String url) {
		String json;
		ChapterImgInfo comm = null;
		if ((json = cache.getAsString(url)) != null) {
			try {
				comm = JSON.parseObject(json, ChapterImgInfo.class);
			} catch (Exception e) {
				comm = null;
			}
		}
		return comm;
	}

	@Override
	public void load(Context cont,  String id, String page,ChapterListener l) {
		CacheManager cache = CacheManager.getInstance(cont);

		if(!endReached){
			// this.page is the loader's own counter; the page parameter shadows the field and is
			// the value placed in the URL.
			this.page++;
		}
		String url = String.format(AppState.config.getCartoonChapterUrl(), id, page);
		Logger2.log(ChapterImgLoader.class, "拉取专辑列表链接："+url);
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
			client.get(url, new ChapterImgResponseHandler(this, l, cache, url));
		} catch (Exception e){
			l.onLoaded(null);
		}
	}
}
