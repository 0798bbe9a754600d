/*
 * Base for parsers that turn a server JSON string into a bean. parse rejects empty input, passes
 * the text through Util.decrypt, builds a JSONObject and hands it to the subclass's parseObject.
 * Failures are mapped onto the package's own exception types, so callers see only
 * DataIsNullException, DataIsErrException or ParseException. Subclasses may record a note through
 * setErrorMessage while still returning a bean.
 */
package com.cyvelia.song.http.b;

import android.text.TextUtils;

import com.cyvelia.song.http.bean.BebeBaseBean;
import com.cyvelia.song.http.exception.BebeBaseException;
import com.cyvelia.song.http.exception.DataIsErrException;
import com.cyvelia.song.http.exception.DataIsNullException;
import com.cyvelia.song.http.exception.ParseException;
import com.sun.pake.Util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 所有的JSON结构化工具类的父类
 */
public abstract class JsonParser<T extends BebeBaseBean> {
	
	/** 子类通过setErrorMessage提供的额外错误信息 */
	private String errorMessage;
	
	public JsonParser() {
		
	}
	
	/**
	 * @throws DataIsNullException json字符串为空时
	 * @throws DataIsErrException json字符串结构非法时
	 * @throws ParseException 解析内部出现任何异常时
	 */
	public T parse(String rawData) throws DataIsErrException,
			DataIsNullException, ParseException {
		// TextUtils.isEmpty is true for both null and an empty string, so either one ends here
		// before decryption runs.
		if (TextUtils.isEmpty(rawData)) {
			throw new DataIsNullException("json string is null");
		}
		try {
			rawData = Util.decrypt(rawData);
			return parseObject(new JSONObject(rawData));
		} catch (JSONException e) {
			throw new DataIsErrException("Data is Err");
		} catch (BebeBaseException e) {
			throw new ParseException("Parse json Exception");
		}
	}

	/**
	 * 具体的子类实现这个方法对指定的json对象结构化
	 */
	public abstract T parseObject(JSONObject json) throws ParseException;
	
	/**
	 * 子类调用这个方法提供额外的错误信息
	 */
	public void setErrorMessage(String errorMsg) {
		errorMessage = errorMsg;
	}
}
