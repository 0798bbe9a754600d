/*
 * A GET request whose address is the base URL followed by its name/value pairs as a query string.
 */
package com.cyvelia.song.http.request;

import android.text.TextUtils;

import com.cyvelia.song.http.b.JsonParser;
import com.cyvelia.song.http.bean.BebeBaseBean;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

public class QueryUrlRequest<T extends BebeBaseBean> extends
		BaseRequest<T, ArrayList<BasicNameValuePair>> {

	public QueryUrlRequest(String url, ArrayList<BasicNameValuePair> params,
			JsonParser<T> listener) {
		super(url, params, HttpRequestExecutor.METHOD_GET, listener);

	}

	@Override
	public String buildUrl() {
		ArrayList<BasicNameValuePair> tparams = getParams();
		StringBuilder urlBuilder = new StringBuilder(getUrl());
		if (tparams != null && !tparams.isEmpty()) {
			// 处理前缀
			if (-1 == urlBuilder.indexOf("?")) {
				urlBuilder.append("?");
			}
			// 添加参数
			char last = urlBuilder.charAt(urlBuilder.length() - 1);
			// The separator is skipped for the first pair only when the URL already ends in ? or
			// &. Pairs with an empty name or value are dropped and values are URL-encoded. For
			// example, base /q with vid=ab and type=play gives /q?vid=ab&type=play, while base
			// /q?a=1 gets &vid=ab.
			boolean isFirst = last == '?' || last == '&';
			for (BasicNameValuePair bnp : tparams) {
				if (!TextUtils.isEmpty(bnp.getName())
						&& !TextUtils.isEmpty(bnp.getValue())) {
					if (isFirst) {
						isFirst = false;
					} else {
						urlBuilder.append("&");
					}

					urlBuilder.append(bnp.getName())
							.append("=")
							.append(URLEncoder.encode(bnp.getValue()) );
				}
			}
		}
		return urlBuilder.toString();
	}
}
