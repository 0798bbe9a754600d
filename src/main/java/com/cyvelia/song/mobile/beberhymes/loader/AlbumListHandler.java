/*
 * Handles the response for one album-list page requested by AlbumListLoader. On success it caches
 * the raw body, passes it through Util.decrypt, unwraps data then playlist and parses AlbumItem
 * objects for the listener's onLoaded; on HTTP or parse failure it reports the cached page or
 * null.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.alibaba.fastjson.JSON;
import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;
import com.cyvelia.song.mobile.beberhymes.callback.AlbumListener;
import com.cyvelia.song.mobile.beberhymes.util.CacheManager;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.sun.pake.Util;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class AlbumListHandler extends AsyncHttpResponseHandler
{
	/**
	 * This handler writes the loader's pageIndex and endReached, so the next load call sees the
	 * outcome of this response.
	 */
	final AlbumListLoader loader;
	private final AlbumListener listener;
	private final CacheManager cache;
	private final String url;

	AlbumListHandler( AlbumListLoader loader, AlbumListener listener, CacheManager cache, String url )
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
			// On failure the listener gets the cached page, possibly null; without one the same page is asked again next time.
			final List<AlbumItem> cached = loader.readCachedAlbums( cache, url );
			if ( cached == null && !loader.endReached )
				loader.pageIndex--;
			listener.onLoaded( cached );
		}
	}

	@Override
	public void onSuccess( int i, Header[] headers, byte[] bytes )
	{
		// The still-encoded body is stored under the unsigned URL before parsing, so a body that
		// fails to parse is still cached.
		final String respondContent = new String( bytes );
		// 缓存30天
		cache.put( url, respondContent, 2592000 );
		String data;
		JSONObject jsonObject;
		try
		{
			data = Util.decrypt( respondContent );
			jsonObject = new JSONObject( data );
			data = jsonObject.getString( "data" );
			JSONObject jsonObject2 = new JSONObject( data );
			data = jsonObject2.getString( "playlist" );
			final List<AlbumItem> list = JSON.parseArray( data, AlbumItem.class );
			if ( listener != null )
			{
				// An empty page marks the end; later loads then keep pageIndex and ask this page
				// again.
				if ( list.size() == 0 )
					loader.endReached = true;
				listener.onLoaded( list );
			}
		}
		catch ( JSONException e )
		{
			e.printStackTrace();
			if ( listener != null )
			{
				// Undo the increment from load so the next call retries this page, e.g. page 3
				// fails to parse, pageIndex drops to 2 and the next load asks page 3 again.
				if ( !loader.endReached )
					loader.pageIndex--;
				listener.onLoaded( null );
			}
		}
	}
}
