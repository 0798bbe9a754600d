/*
 * Base for API classes: subclasses set context, and executeRequest runs each request through a new
 * HttpRequestExecutor, returning its status-coded holder.
 */
package com.cyvelia.song.http;

import android.content.Context;

import com.cyvelia.song.http.request.BaseRequest;
import com.cyvelia.song.http.request.HttpRequestExecutor;
import com.cyvelia.song.http.bean.BebeBaseBean;
import com.cyvelia.song.http.bean.ValueHolder;

public abstract class BaseApi {
	
	protected Context context;
	
	protected final <T extends BebeBaseBean,D> ValueHolder<T> executeRequest(BaseRequest<T,D> req) {
		HttpRequestExecutor<T> executor = new HttpRequestExecutor<T>();
		return executor.execute(req);
	}
}
