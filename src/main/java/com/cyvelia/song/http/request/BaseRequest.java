/*
 * Holds what HttpRequestExecutor needs: a base URL, subclass-specific params, a method code that
 * must equal METHOD_GET or METHOD_POST, and the response parser. buildUrl gives the full GET URL;
 * for POST the executor sends its output as the body to getUrl.
 */
package com.cyvelia.song.http.request;

import com.cyvelia.song.http.b.JsonParser;
import com.cyvelia.song.http.bean.BebeBaseBean;

public abstract class BaseRequest<T extends BebeBaseBean, P> {
	private String url;
	private P params;
	private int method;
	private JsonParser<T> listener;

	/**
	 * 创建一个http请求内容
	 * 
	 * @param url
	 *            请求的URL
	 * @param params
	 *            请求参数
	 * @param method
	 *            请求的method （GET、POST）
	 * @param listener
	 *            响应的解析器
	 */
	public BaseRequest(String url, P params, int method, JsonParser<T> listener) {
		super();
		this.url = url;
		this.params = params;
		this.method = method;
		this.listener = listener;
	}

	/**
	 * 生成请求的地址
	 */
	public abstract String buildUrl();

	public String getUrl() {
		return url;
	}

	public P getParams() {
		return params;
	}

	public JsonParser<T> getListener() {
		return listener;
	}

	public int getMethod() {
		return method;
	}

}
