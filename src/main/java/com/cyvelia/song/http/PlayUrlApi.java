/*
 * Fetches a video's play or download URL from the configured server and returns it as a string
 * map, preferring a locally cached file when one exists. requestUrls builds query parameters from
 * an id token, the request type, the channel and the version code, and runs a GET through
 * QueryUrlRequest. It then applies the local cache check and view-count update, and may start a
 * background caching service.
 */
package com.cyvelia.song.http;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyvelia.song.comm.StorageUtils2;
import com.cyvelia.song.http.request.QueryUrlRequest;
import com.cyvelia.song.http.b.PlayUrlParser;
import com.cyvelia.song.http.bean.PlayURL;
import com.cyvelia.song.http.bean.ValueHolder;
import com.cyvelia.song.http.db.VideoviewStat;
import com.cyvelia.song.http.db.VideoviewStatDao;
import com.cyvelia.song.http.service.VideoCacheService;
import com.cyvelia.song.mobile.beberhymes.config.AppState;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

/**
 * 视频播放地址获取接口
 * 
 */
public final class PlayUrlApi extends BaseApi {

	/**
	 * Process-wide switch shared by all instances; even when on, only play requests start the
	 * caching service.
	 */
	private static boolean cacheEnabled = false;
	private String channel;
	private String versionCode;
	
	public PlayUrlApi(Context context) {
		super();

		this.context = context.getApplicationContext();
		String channel = "android-wandoujia";
		int versionCode = 19;
		PackageManager manager = null;
		try {
			manager = this.context.getPackageManager();
			ApplicationInfo info = manager.getApplicationInfo(
					this.context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			if (null != bundle) {
				channel = bundle.getString("UMENG_CHANNEL");
			}
			PackageInfo packageInfo = manager.getPackageInfo(
					this.context.getPackageName(),
					PackageManager.GET_CONFIGURATIONS);
			versionCode = packageInfo.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// The defaults stay when a lookup throws; a missing or empty channel entry in the manifest
		// meta-data becomes unknown.
		this.channel = (null == channel || TextUtils.isEmpty(channel)) ? "unknown" : channel;
		this.versionCode = String.valueOf(versionCode);
	}
	
	public static void setCacheEnabled(boolean enable){
		cacheEnabled = enable;
	}

	/**
	 * 获取播放地址接口的服务器地址
	 */
	public String getPlayLinkUrl() {
		return AppState.config.getPlayLinkUrl();
	}

	public HashMap<String, String> getDownloadUrls(String vid) {
		return requestUrls(vid, "download");
	}
	
	/**
	 * 返回一个视频源地址
	 */
	public HashMap<String, String> requestUrls(String vid, String type) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// vid must parse as an int, since Integer.parseInt throws otherwise; the server receives
		// the hex token, while the raw vid keys the local cache and stats.
		params.add(new BasicNameValuePair("vid", StorageUtils2.buildHexToken(Integer.parseInt(vid))));
		params.add(new BasicNameValuePair("type", type));
		params.add(new BasicNameValuePair("chan", channel));
		params.add(new BasicNameValuePair("vc", versionCode));//版本号
		ValueHolder<PlayURL> vh = executeRequest(new QueryUrlRequest<PlayURL>(
				getPlayLinkUrl(), params, new PlayUrlParser()));
		PlayURL playUrlData = vh.getValue();
		HashMap<String, String> urlMap = new HashMap<String, String>();
		// code is the holder index when a URL came back or the bean is null, and 2009 when a bean
		// arrived without a URL; online always keeps the server URL.
		if (null != playUrlData && !TextUtils.isEmpty(playUrlData.getPlayUrl())) {
			urlMap.put("playurl", playUrlData.getPlayUrl());
			urlMap.put("online", playUrlData.getPlayUrl());
			urlMap.put("code", Integer.toString(vh.getIndex()));
		} else {
			urlMap.put("playurl", null);
			urlMap.put("online", null);
			if (null == playUrlData) {
				urlMap.put("code", Integer.toString(vh.getIndex()));
			} else {
				urlMap.put("code", Integer.toString(2009));//不可播
			}
		}

		//检查本地缓存
		if (StorageUtils2.existsInCache(vid)){
			File file = StorageUtils2.findCachedFile(vid);
			if (null != file){
				VideoviewStatDao dao = new VideoviewStatDao(context);
				VideoviewStat stat = dao.queryVideoviewStat(vid);
				if (stat != null){
					dao.updateVideoviewStat(vid, stat.getViewcnt()+1L);
				}else{
					dao.insertVideoviewStat(vid, 1L);
				}
				
				urlMap.put("playurl", Uri.fromFile(file).toString());
			}
		}

		// 缓存
		if (cacheEnabled && "play".equals(type) && (null != playUrlData) && !TextUtils.isEmpty(playUrlData.getPlayUrl())
				&& playUrlData.isCacheable()) {
			Intent intent = new Intent(context, VideoCacheService.class);
			intent.putExtra("vid", vid);
			intent.putExtra("link", playUrlData.getPlayUrl());
			context.startService(intent);
		}

		return urlMap;
	}

	public HashMap<String, String> getPlayUrls(String vid) {
		return requestUrls(vid, "play");
	}
}
