/*
 * Handles the response for one track page requested by TrackListLoader. On success it caches the
 * plain JSON body, unwraps tracks then list into TrackBean objects and passes them to onLoaded; on
 * HTTP failure it reports the cached page for the same URL, or null.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.callback.TrackListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class TrackListHandler extends AsyncHttpResponseHandler
{
	final TrackListLoader loader;
	private final TrackListener listener;
	private final CacheManager cache;
	private final String url;

	TrackListHandler( TrackListLoader loader, TrackListener listener, CacheManager cache, String url )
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
			// Unlike the album and video handlers, pageIndex is left as is here, so the next load
			// moves on to the following page unless endReached is set.
			listener.onLoaded( loader.readCachedTracks( cache, url ));
		}
	}

	@Override
	public void onSuccess( int i, Header[] headers, byte[] bytes )
	{
		Logger2.log( TrackListLoader.class, "拿网络" );
		final String respondContent = new String( bytes );
		// Stored with no lifetime argument, and before parsing, so a body that fails to parse is
		// still cached.
		cache.put( url, respondContent );
		try
		{
			JSONObject jsonObject = new JSONObject( respondContent );
			String data = jsonObject.getString( "tracks" );
			JSONObject jsonObject2 = new JSONObject( data );
			data = jsonObject2.getString( "list" );
			final List<TrackBean> list = JSON.parseArray( data, TrackBean.class );
			if ( listener != null )
			{
				// An empty page sets endReached so later loads stop advancing pageIndex.
				if ( list.size() == 0 )
					loader.endReached = true;
				listener.onLoaded( list );
			}
			Logger2.log( TrackListLoader.class, "拉取推荐数据：" + list.size() );
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
			if ( listener != null )
				listener.onLoaded( null );
		}
	}
}
