/*
 * Reads a play-link response into a PlayURL. With errorCode 0 it copies the link and its cache
 * flags from data; other codes, or a missing link, still return a bean whose playUrl stays null,
 * with a note left through setErrorMessage.
 */
package com.cyvelia.song.http.b;

import com.cyvelia.song.http.bean.BebeBaseBean;
import com.cyvelia.song.http.bean.PlayURL;
import com.cyvelia.song.http.exception.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayUrlParser extends JsonParser {
	public PlayUrlParser() {
		super();
	}

	@Override
	public BebeBaseBean parseObject(JSONObject json) throws ParseException {
		return parsePlayUrl(json);
	}

	public PlayURL parsePlayUrl(JSONObject json) throws ParseException {
		// Defaults are set first, so absent keys leave the bean non-cacheable, non-m3u8 and with
		// expire 0.
		PlayURL playUrl = new PlayURL();
		playUrl.setCacheable(false);
		playUrl.setExpire(0L);
		playUrl.setM3u8(false);
		try {
			if (json.getInt("errorCode")==0) {
				JSONObject dataObj = json.getJSONObject("data");
				if (dataObj.has("cacheable"))
					playUrl.setCacheable(dataObj.getBoolean("cacheable"));
				if (dataObj.has("m3u8"))
					playUrl.setM3u8(dataObj.getBoolean("m3u8"));
				// The expire value is multiplied by 1000 before storing, so 3600 becomes 3600000.
				if (dataObj.has("expire"))
					playUrl.setExpire(1000L*dataObj.getLong("expire"));

				if (dataObj.has("link")) {
					playUrl.setPlayUrl(dataObj.getString("link"));
				} else {
					setErrorMessage("JSON data attribute missing");
				}
			} else {
				setErrorMessage("JSON errorCode not equals 0");
			}
		} catch (JSONException e) {
			throw new ParseException("Parse PlayURL exception");
		}
		return playUrl;
	}
}
