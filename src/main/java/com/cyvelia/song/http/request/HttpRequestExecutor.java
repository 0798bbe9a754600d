/*
 * Runs a BaseRequest over HttpURLConnection and wraps the parsed bean in a ValueHolder with a
 * numeric status index. execute checks the request and its method, calls doGet or doPost to fetch
 * the body as a string, and passes that string to the request's parser. Each caught exception type
 * becomes its own index.
 */
package com.cyvelia.song.http.request;

import com.cyvelia.song.http.bean.BebeBaseBean;
import com.cyvelia.song.http.bean.ValueHolder;
import com.cyvelia.song.http.b.JsonParser;
import com.cyvelia.song.http.c.UserAgent;
import com.cyvelia.song.http.exception.DataIsErrException;
import com.cyvelia.song.http.exception.DataIsNullException;
import com.cyvelia.song.http.exception.ParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequestExecutor<T extends BebeBaseBean> {

	public static final int METHOD_GET = 1000;

	public static final int METHOD_POST = 1001;

	/**
	 * Reads in 100-char chunks with the platform default charset; a null stream yields null.
	 */
	private final String readStream(InputStream is) throws IOException {
		InputStreamReader br = null;
		String strResult = null;
		if (is != null) {
			char[] data = new char[100];
			int len = 0;
			StringBuilder sb = new StringBuilder();
			br = new InputStreamReader(is);
			while ((len = br.read(data)) != -1) {
				sb.append(data, 0, len);
			}
			strResult = sb.toString();
			if (br != null) {
				br.close();
			}
		}
		return strResult;
	}

	private <D> String doGet(BaseRequest<T, D> request) throws IOException {
		String resultString = null;
		if (request != null) {
			// setFollowRedirects is static, so it changes the default for every HttpURLConnection
			// in the process.
			HttpURLConnection.setFollowRedirects(true);
			HttpURLConnection coon = null;
			InputStream responseStream = null;
			// GET uses buildUrl output as the whole address rather than getUrl.
			String url = request.buildUrl();
			String result = null;
			new StringBuilder().append("GET ").append(url);
			coon = (HttpURLConnection) new URL(url).openConnection();
			coon.setRequestMethod("GET");
			// 20 s read and 15 s connect timeouts; any non-200 status is thrown as IOException,
			// which execute records as 2002.
			coon.setReadTimeout(20000);
			coon.setConnectTimeout(15000);
			coon.setRequestProperty("User-Agent", UserAgent.getUserAgent());
			coon.connect();
			int responseCode = coon.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new IOException(String.format(
						"responseCode is not 200, responseCode<%d>",
						responseCode));
			} else {
				responseStream = coon.getInputStream();
				result = readStream(responseStream);
				new StringBuilder().append("GET response: ").append(result);
				resultString = result;
			}

			coon.disconnect();
			if (responseStream != null) {
				responseStream.close();
			}
		}
		return resultString;
	}

	private <D> String doPost(BaseRequest<T, D> request) throws IOException {
		String resultString = null;
		if (request != null) {
			HttpURLConnection.setFollowRedirects(true);
			HttpURLConnection coon = null;
			InputStream responseStream = null;
			String result = null;
			// POST connects to getUrl and writes buildUrl output as the body in the default
			// charset; the write must precede getResponseCode, which sends the request.
			coon = (HttpURLConnection) new URL(request.getUrl()).openConnection();
			coon.setRequestMethod("POST");
			coon.setReadTimeout(20000);
			coon.setConnectTimeout(15000);
			coon.setRequestProperty("User-Agent", UserAgent.getUserAgent());
			coon.setDoOutput(true);
			coon.connect();

			String postString = request.buildUrl();
			new StringBuilder().append("POST ").append(request.getUrl())
					.append("?").append(postString);
			OutputStream outputStream = coon.getOutputStream();
			outputStream.write(postString.getBytes());
			int responseCode = coon.getResponseCode();
			if (responseCode != HttpURLConnection.HTTP_OK) {
				throw new IOException(String.format(
						"responseCode is not 200, responseCode<%d>",
						responseCode));
			} else {
				responseStream = coon.getInputStream();
				result = readStream(responseStream);
				new StringBuilder().append("POST response:").append(result);
				resultString = result;
			}

			coon.disconnect();
			if (responseStream != null) {
				responseStream.close();
			}
		}
		return resultString;
	}

	/**
	 * 执行一个采用泛型构造的请求
	 * 
	 * @param request
	 *            请求的业务数据
	 */
	public <D> ValueHolder<T> execute(BaseRequest<T, D> request) {
		// Codes: 2004 for a null request, 2005 for an unknown method, 2006 for a null parser, 2003
		// on success.
		ValueHolder<T> valueHolder = new ValueHolder<T>();
		if (null == request) {
			valueHolder.setIndex(2004); // 请求为空
			return valueHolder;
		}

		JsonParser<T> listener = request.getListener();
		int method = request.getMethod();
		if (method != HttpRequestExecutor.METHOD_GET
				&& method != HttpRequestExecutor.METHOD_POST) {
			valueHolder.setIndex(2005); // 请求方式错误
			return valueHolder;
		}

		String temp = null;
		try {
			// The network call runs before the parser check, so a null parser still costs a
			// request; the parser receives whatever string came back, possibly null.
			temp = (method == METHOD_GET) ? doGet(request) : doPost(request);
			if (null == listener) {
				valueHolder
						.setIndex(2006); // 解析器为空
			} else {
				// 解析响应
				T response = listener.parse(temp);
				valueHolder.setValue(response);
				valueHolder.setIndex(2003); // 成功
			}
		} catch (IOException e) {
			valueHolder.setIndex(2002);
		} catch (DataIsNullException e) {
			valueHolder.setIndex(2000);
		} catch (DataIsErrException e) {
			valueHolder.setIndex(2008);
		} catch (ParseException e) {
			valueHolder.setIndex(2001);
		}
		return valueHolder;
	}
}
