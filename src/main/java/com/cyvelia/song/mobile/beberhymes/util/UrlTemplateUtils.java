package com.cyvelia.song.mobile.beberhymes.util;

import java.util.Map;

public class UrlTemplateUtils {

	/** Replaces each key (braces included) by its value; null values become "". */
	public static String replacePlaceholders(String template, Map<?, ?> params) {
		if (template == null) {
			return "";
		}
		String ret = template;
		for (Map.Entry<?, ?> e : params.entrySet()) {
			ret = ret.replace(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
		}
		return ret;
	}
}
