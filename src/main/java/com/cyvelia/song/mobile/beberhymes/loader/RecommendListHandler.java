/*
 * Turns a recommendation response into VideoBeans for a VideoSearchListener: the body is parsed as
 * a JSON object by RecommendParser and the result copied into a new ArrayList before onLoaded.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.cyvelia.song.mobile.bebeframework.util.Logger2;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.VideoSearchListener;
import com.cyvelia.song.mobile.beberhymes.parser.RecommendParser;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class RecommendListHandler extends AsyncHttpResponseHandler
{
	final RecommendListLoader loader;
	private final VideoSearchListener listener;

	RecommendListHandler( RecommendListLoader loader, VideoSearchListener listener )
	{
		super();
		this.loader = loader;
		this.listener = listener;
	}

	@Override
	public void onFailure( int i, Header[] headers, byte[] bytes, Throwable throwable )
	{
		// An HTTP failure only logs the body when one came back; the listener gets no call.
		if ( bytes != null )
		{
			Logger2.log( RecommendListLoader.class, new String( bytes ) );
		}
	}

	@Override
	public void onSuccess( int i, Header[] headers, byte[] bytes )
	{
		try
		{
			if ( listener != null )
			{
				ArrayList<VideoBean> list = new ArrayList<VideoBean>();
				list.addAll( new RecommendParser().parse( new JSONObject( new String(bytes) ) ) );
				Logger2.log( RecommendListLoader.class, "集合大小：" + list.size() );
				listener.onLoaded( list );
			}
		}
		catch ( JSONException e )
		{
			// A parse failure is printed only, so the listener gets no onLoaded for this request.
			e.printStackTrace();
		}
	}
}
