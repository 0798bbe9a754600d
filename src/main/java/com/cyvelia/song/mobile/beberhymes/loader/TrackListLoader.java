/*
 * Loads track lists one page of 15 at a time for a given cuid, serving cache first and the network
 * second. Each load advances pageIndex unless endReached, fills the caller's URL template, passes
 * the cached page to onRefreshed, then either repeats it through onLoaded when offline or starts a
 * GET whose TrackListHandler reports later. The formatted URL is both request address and cache
 * key.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.callback.TrackListener;
import com.cyvelia.song.mobile.beberhymes.callback.TrackLoader;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackListLoader implements TrackLoader
{
	/**
	 * Private, so the handler cannot step it back; only load changes it.
	 */
	private int		pageIndex	= 0;
	boolean			endReached;

	/**
	 * 从缓存中提取专辑列表数据
	 */
	final List<TrackBean> readCachedTracks( CacheManager cache, String requestUrl )
	{
		// Returns null when nothing is cached or the cached JSON fails to parse.
		List<TrackBean> list = null;
		try
		{
			// 读取缓存
			String data = cache.getAsString( requestUrl );
			if ( data != null )
			{
				Logger2.log( TrackListLoader.class, "拿缓存" );
				JSONObject jsonObject = new JSONObject( data );
				data = jsonObject.getString( "tracks" );
				JSONObject jsonObject2 = new JSONObject( data );
				data = jsonObject2.getString( "list" );
				list = JSON.parseArray( data, TrackBean.class );
				Logger2.log( TrackListLoader.class, list.toString() );
			}
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void load( Context context, String url, String cuid, final TrackListener listener )
	{
		final CacheManager cache = CacheManager.getInstance( context );
		if( !endReached )
			pageIndex++;
		// url must be a format template taking cuid, pageIndex and 15 in that order; with
		// endReached false the second call fills page 2.
		url = String.format( url, cuid, pageIndex, 15 );
		Logger2.log( TrackListLoader.class, "拉取专辑列表链接：" + url );
		if ( url == null || "".equals( url ) )
			return;
		final String url_ = url;

		// 返回本地存储的播放列表数据
		if ( listener != null )
		{
			listener.onRefreshed( readCachedTracks( cache, url ) );
		}
		if ( !NetworkUtil.isNetworkAvailable( context ) )
		{
			if ( listener != null )
			{
				listener.onLoaded( readCachedTracks( cache, url ) );
			}
			return;
		}
		// 访问服务器，拉取新的列表数据
		final AsyncHttpClient client = new AsyncHttpClient();
		client.setMaxRetriesAndTimeout( 3, 3000 );
		try
		{
			client.get( url, new TrackListHandler(this, listener, cache, url_));
		}
		catch ( Exception e )
		{
			listener.onLoaded( null );
		}
	}
}
