/*
 * Loads album lists one page of 30 at a time, serving cache first and the network second. Each
 * load advances pageIndex unless endReached, builds a signed URL for the request and an unsigned
 * one as cache key, passes the cached page to onRefreshed, then either repeats it through onLoaded
 * when offline or starts a GET whose AlbumListHandler calls onLoaded later. pageIndex and
 * endReached are unsynchronized package fields shared with that handler.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumListener;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumLoader;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.pake.Util;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AlbumListLoader implements AlbumLoader
{
	int				pageIndex	= 0;
	boolean			endReached;

	/**
	 * 从缓存中提取专辑列表数据
	 */
	final List<AlbumItem> readCachedAlbums( CacheManager cache, String requestUrl )
	{
		// Returns null when nothing is cached under requestUrl or the cached body fails to parse.
		List<AlbumItem> list = null;
		try
		{
			// 读取缓存
			final String encodedData = cache.getAsString( requestUrl );
			if ( encodedData == null )
				return list;
			JSONObject jsonObject;
			String data = Util.decrypt( encodedData );
			jsonObject = new JSONObject( data );
			data = jsonObject.getString( "data" );
			JSONObject jsonObject2 = new JSONObject( data );
			data = jsonObject2.getString( "playlist" );
			list = JSON.parseArray( data, AlbumItem.class );
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void load( Context context, String cataid, String keywords, final AlbumListener listener )
	{
		final CacheManager cache = CacheManager.getInstance( context );
		// Starts from 0, so the first call asks page 1; once endReached is set every call repeats
		// the same last page.
		if( !endReached )
			pageIndex++;
		final String url_encrypted = AppState.buildSignedPlaylistUrl( cataid, keywords, pageIndex, 30 );

		// 缓存以此链接为键
		final String url_decode = AppState.buildPlaylistUrl( cataid, keywords, pageIndex, 30 );
		if ( url_encrypted == null || "".equals( url_encrypted ) )
			return;

		// 返回本地存储的播放列表数据
		if ( listener != null )
		{
			listener.onRefreshed( readCachedAlbums( cache, url_decode ) );
		}
		if ( !NetworkUtil.isNetworkAvailable( context ) )
		{
			if ( listener != null )
			{
				listener.onLoaded( readCachedAlbums( cache, url_decode ) );
			}
			return;
		}
		// 获取播放列表，并暂存到本地备用
		final AsyncHttpClient client = new AsyncHttpClient();
		// Up to 3 retries, with a 3000 ms timeout.
		client.setMaxRetriesAndTimeout( 3, 3000 );
		try
		{
			client.get( url_encrypted, new AlbumListHandler(this, listener, cache, url_decode));
		}
		catch ( Exception e )
		{
			listener.onLoaded( null );
		}
	}
}
