/*
 * Starts a recommendation request: it calls onStart, then issues a GET whose RecommendListHandler
 * parses and delivers the list, with no paging, cache or network check.
 */
package com.cyvelia.song.mobile.beberhymes.loader;

import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.callback.VideoSearchListener;
import com.cyvelia.song.mobile.beberhymes.callback.VideoSearcher;
import com.loopj.android.http.AsyncHttpClient;

import java.util.ArrayList;

public class RecommendListLoader implements VideoSearcher
{
	public RecommendListLoader()
	{
	}

	// 请求推荐列表，结果通过监听器异步返回
	@Override
	public ArrayList<VideoBean> search( String cataid, VideoSearchListener listener )
	{
		if ( listener != null )
		{
			listener.onStart();
		}
		AsyncHttpClient client = new AsyncHttpClient();
		// The cataid argument is used as the whole request URL.
		client.get( cataid, new RecommendListHandler(this, listener));
		return null;
	}
}
