/*
 * Serializable result bean filled by PlayUrlParser, carrying the playable link, whether it may be
 * cached, an expiry and an m3u8 flag.
 */
package com.cyvelia.song.http.bean;

public class PlayURL implements BebeBaseBean {
	private static final long serialVersionUID = 8125261708680358610L;

	private String playUrl;
	private boolean cacheable;// 是否缓存（视频信息）
	/**
	 * PlayUrlParser stores the server's expire value times 1000 here, and 0 when the key is
	 * absent.
	 */
	private long expire;// 缓存过期时间(millseconds)
	private boolean isM3u8;

	public long getExpire() {
		return expire;
	}

	public String getPlayUrl() {
		return playUrl;
	}

	public boolean isCacheable() {
		return cacheable;
	}

	public boolean isM3u8() {
		return isM3u8;
	}

	public void setCacheable(boolean cacheable) {
		this.cacheable = cacheable;
	}

	public void setExpire(long expire) {
		this.expire = expire;
	}

	public void setM3u8(boolean isM3u8) {
		this.isM3u8 = isM3u8;
	}

	public void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}
}
