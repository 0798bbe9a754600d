package com.cyvelia.song.mobile.beberhymes.util;

/** Entry header: 13-digit save time, '-', max age in seconds, ' '. Entries without it never expire. */
class CacheExpiry {

	static String buildEntry(int maxAgeSeconds, String value) {
		return String.format("%013d", System.currentTimeMillis()) + "-" + maxAgeSeconds + " " + value;
	}

	private static int headerEnd(String data) {
		if (data == null || data.length() < 15 || data.charAt(13) != '-' || !data.substring(0, 13).matches("\\d{13}")) {
			return -1;
		}
		int space = data.indexOf(' ', 14);
		return space > 14 && data.substring(14, space).matches("\\d+") ? space : -1;
	}

	static boolean isExpired(String data) {
		int end = headerEnd(data);
		if (end < 0) {
			return false;
		}
		long saved = Long.parseLong(data.substring(0, 13));
		long maxAge = Long.parseLong(data.substring(14, end));
		return System.currentTimeMillis() > saved + maxAge * 1000L;
	}

	static String stripHeader(String data) {
		int end = headerEnd(data);
		return end < 0 ? data : data.substring(end + 1);
	}
}
