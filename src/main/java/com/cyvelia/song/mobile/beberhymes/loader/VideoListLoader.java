/*
 * Loads video lists one page of 30 at a time for a category and keyword, serving cache first and
 * the network second. Each load advances pageIndex unless endReached, builds a signed URL for the
 * request and an unsigned one as cache key, passes the cached page to onRefreshed, then either
 * repeats it through onLoaded when offline or starts a GET whose VideoListHandler calls onLoaded
 * later. pageIndex and endReached are unsynchronized package fields that the handler also changes.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoInfo;
import com.cyvelia.song.mobile.beberhymes.callback.VideoListener;
import com.cyvelia.song.mobile.beberhymes.callback.VideoLoader;
import com.cyvelia.song.mobile.beberhymes.config.AppState;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.cyvelia.song.mobile.beberhymes.util.NetworkUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.sun.pake.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class VideoListLoader implements VideoLoader
{
	/**
	 * Starts at 0 so the first load asks page 1; the handler decrements it after a failed page.
	 */
	int				pageIndex	= 0;
	/**
	 * Set by the handler on an empty page; nothing in this class resets it.
	 */
	boolean			endReached;

	/**
	 * 从缓存中提取视频列表数据
	 */
	final List<VideoBean> readCachedVideos( CacheManager cache, String requestUrl )
	{
		// Stays null when nothing is cached or the cached body fails to parse; a parsed page gives
		// a list, possibly empty.
		List<VideoBean> list = null;
		try
		{
			// 读取缓存
			final String encodedData = cache.getAsString( requestUrl );
			if ( encodedData == null )
				return list;
			final String data = Util.decrypt( encodedData );
			JSONObject jsonObject = new JSONObject( data );
			String item = jsonObject.getString( "data" );
			JSONObject jsonObject2 = new JSONObject( item );
			item = jsonObject2.getString( "item" );
			final List<VideoInfo> infos = JSON.parseArray( item, VideoInfo.class );
			Logger2.log( VideoListLoader.class, infos.toString() );
			list = new ArrayList<VideoBean>();
			// Same VideoInfo-to-VideoBean mapping as VideoListHandler.onSuccess, so cached and
			// fresh pages look alike to the listener.
			for ( int i = 0; i < infos.size(); i++ )
			{
				final VideoInfo info = infos.get( i );
				final VideoBean videoBean = new VideoBean();

				if ( info.getIcon_140x105() != null )
					videoBean.setIconUrl( info.getIcon_140x105().getUrl() );
				videoBean.setId( info.getId() );
				if ( info.getMp4_720p() != null )
					videoBean.setMp4Url( info.getMp4_720p().getBcsurl() );
				videoBean.setName( info.getName() );
				videoBean.setPlayCount( info.getPlay_count() );
				videoBean.setCategory( info.getAlbum_source() );
				videoBean.setResType( info.getRes_type() );
				videoBean.setPlayKey( info.getPlay_key() );

				list.add( videoBean );
			}
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public void load( Context context, String cataid, String keywords, final VideoListener listener )
	{
		final CacheManager cache = CacheManager.getInstance( context );
		if ( !endReached )
			pageIndex++;
		final String url_encrypted = AppState.buildSignedPlaylistUrl( cataid, keywords, pageIndex, 30 );

		// 缓存以此链接为键
		final String url_decode = AppState.buildPlaylistUrl( cataid, keywords, pageIndex, 30 );
		// Checked after pageIndex has moved, so an empty signed URL skips the request yet still
		// advances the page.
		if ( url_encrypted == null || "".equals( url_encrypted ) )
			return;

		// 返回本地存储的播放列表数据
		if ( listener != null )
		{
			listener.onRefreshed( readCachedVideos( cache, url_decode ) );
		}
		if ( !NetworkUtil.isNetworkAvailable( context ) )
		{
			if ( listener != null )
			{
				listener.onLoaded( readCachedVideos( cache, url_decode ) );
			}
			return;
		}
		// 访问服务器，拉取新的列表数据
		final AsyncHttpClient client = new AsyncHttpClient();
		client.setMaxRetriesAndTimeout( 3, 3000 );
		try
		{
			client.get( url_encrypted, new VideoListHandler(this, listener, cache, url_decode));
		}
		catch ( Exception e )
		{
			listener.onLoaded( null );
		}
	}
}
