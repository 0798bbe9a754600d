/*
 * Routes every GET through one AsyncHttpClient created when the class loads, with an 11-second
 * timeout; each overload only forwards its URL, optional params and handler to that client.
 */
package com.loopj.android.http;

public class HttpUtil
{
	private static AsyncHttpClient client = new AsyncHttpClient();
	static
	{
		client.setTimeout(11000);
	}

	public static void get(String url, AsyncHttpResponseHandler responseHandler)
	{
		client.get(url, responseHandler);
	}

	public static void get(String url, BinaryHttpResponseHandler responseHandler)
	{
		client.get(url, responseHandler);
	}

	public static void get(String url, JsonHttpResponseHandler responseHandler)
	{
		client.get(url, responseHandler);
	}

	public static void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler)
	{
		client.get(url, params, responseHandler);
	}

	public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler)
	{
		client.get(url, params, responseHandler);
	}

	/**
	 * Returns the shared instance itself, so a setting changed on it applies to every later get
	 * call.
	 */
	public static AsyncHttpClient getClient()
	{
		return client;
	}
}
