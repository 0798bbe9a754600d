/*
 * Handles the response for one video-list page requested by VideoListLoader and reports VideoBeans
 * to a VideoListener. On success it caches the raw body under the unsigned URL, passes it through
 * Util.decrypt, unwraps data then item, parses VideoInfo entries and converts each to a VideoBean
 * the same way readCachedVideos does; an empty page sets the loader's endReached. On HTTP failure
 * it falls back to the cached page.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.bean.VideoInfo;
import com.cyvelia.song.mobile.beberhymes.callback.VideoListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sun.pake.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class VideoListHandler extends AsyncHttpResponseHandler
{
	final VideoListLoader loader;
	private final VideoListener listener;
	private final CacheManager cache;
	private final String url;

	VideoListHandler( VideoListLoader loader, VideoListener listener, CacheManager cache, String url )
	{
		super();
		this.loader = loader;
		this.listener = listener;
		this.cache = cache;
		this.url = url;
	}

	@Override
	public void onFailure( int i, Header[] headers, byte[] bytes, Throwable throwable )
	{
		if ( listener != null )
		{
			// On failure the listener gets the cached page instead, or null if there is none; then the same page is asked again next time.
			final List<VideoBean> cached = loader.readCachedVideos( cache, url );
			if ( cached == null && !loader.endReached )
				loader.pageIndex--;
			listener.onLoaded( cached );
		}
	}

	@Override
	public void onSuccess( int i, Header[] headers, byte[] bytes )
	{
		// The still-encoded body is cached before decoding and parsing, with no lifetime argument,
		// so a body that fails to parse is still stored.
		final String encodedData = new String( bytes );
		cache.put( url, encodedData );
		final String data = Util.decrypt( encodedData );
		JSONObject jsonObject;
		try
		{
			jsonObject = new JSONObject( data );
			String item = jsonObject.getString( "data" );
			JSONObject jsonObject2 = new JSONObject( item );
			item = jsonObject2.getString( "item" );
			final List<VideoInfo> infos = JSON.parseArray( item, VideoInfo.class );
			if ( listener != null )
			{
				// Beans are built only when a listener exists, since the list goes nowhere else.
				final ArrayList<VideoBean> list = new ArrayList<VideoBean>();
				for ( int index = 0; index < infos.size(); index++ )
				{
					final VideoInfo info = infos.get( index );
					final VideoBean videoBean = new VideoBean();

					// The icon's url and the mp4's bcsurl are copied, and album_source becomes
					// category; a missing nested object leaves that VideoBean field null.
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
				// An empty page marks the end; later loads keep pageIndex and repeat this page.
				if ( list.size() == 0 )
					loader.endReached = true;
				listener.onLoaded( list );
			}
		}
		catch ( JSONException e )
		{
			// On malformed JSON the listener gets null and the same page is asked again next time.
			e.printStackTrace();
			if ( listener != null )
			{
				if ( !loader.endReached )
					loader.pageIndex--;
				listener.onLoaded( null );
			}
		}
	}
}
