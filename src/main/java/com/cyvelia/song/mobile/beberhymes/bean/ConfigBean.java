/*
 * Holds the application's configuration as strings, mostly values named as URLs plus a version,
 * keyword and package id, each behind a getter and setter that store and return it unchanged.
 * Several accessor names differ in case from their fields, such as getAudioPlayLists for
 * audioplaylists, so code that maps data by field name and code that uses the accessors see
 * different spellings. Every field stays null until its setter runs, and nothing here checks that
 * an address is well formed.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class ConfigBean implements Serializable{

	/**
	 * Fixed serialization version; altering it stops previously serialized ConfigBean data from
	 * deserializing.
	 */
	private static final long serialVersionUID = -7160950283604875049L;
	private String version;
	private String keyword;
	private String upgradeUrl;
	private String configUrl;
	private String feedBackUrl;
	private String cartoonTopSearchUrl;
	private String cartoonSearchShowUrl;
	private String hotAppUrl;
	private String cartoonSubjectUrl;//漫画精选URL
	private String cartoonDescripeUrl;//某本漫画详情的URL
	private String cartoonChapterUrl;//某一章节漫画的URL
	/**
	 * The three playlist fields are all lowercase, while their accessors spell them as
	 * getMangaPlayLists, getVideoPlayLists and getAudioPlayLists.
	 */
	private String mangaplaylists;
	/**
	 * top_type_week keeps its snake_case name in both field and accessors, unlike the camelCase
	 * fields around it.
	 */
	private String top_type_week;
	private String videoTopSearchUrl;
	private String adParamUrl;
	private String videoSearchShowUrl;
	private String videoplaylists;

	private String cartoonUCenterUrl;

	/**
	 * weixinUrl and playLinkUrl are independent strings; none of the getters derives one address
	 * from another.
	 */
	private String weixinUrl;

	private String playLinkUrl;

	private String webAdUrl;

	/**
	 * packageId is a String, so it keeps any leading zeros or non-digit characters exactly as
	 * given.
	 */
	private String packageId;

	private String audioplaylists;

	public String getAdParamUrl() {
		return adParamUrl;
	}

	public String getAudioPlayLists() {
		return audioplaylists;
	}

	public String getCartoonChapterUrl() {
		return cartoonChapterUrl;
	}


	public String getCartoonDescripeUrl() {
		return cartoonDescripeUrl;
	}


	public String getCartoonSearchShowUrl() {
		return cartoonSearchShowUrl;
	}


	public String getCartoonSubjectUrl() {
		return cartoonSubjectUrl;
	}


	public String getCartoonTopSearchUrl() {
		return cartoonTopSearchUrl;
	}

	public String getCartoonUCenterUrl() {
		return cartoonUCenterUrl;
	}

	public String getConfigUrl() {
		return configUrl;
	}

	/**
	 * hostUrl is declared among the getters; its position in the class body has no effect, since
	 * every field simply starts as null.
	 */
	private String hostUrl;

	public String getHostUrl() {
		return hostUrl;
	}

	/**
	 * Reads dexJarUrl, which is declared just below; Java allows a method to use a field declared
	 * later in the class.
	 */
	public String getDexJarUrl() {
		return dexJarUrl;
	}

	// 扩充包下载地址
	private String dexJarUrl;



	public String getFeedBackUrl() {
		return feedBackUrl;
	}



	public String getHotAppUrl() {
		return hotAppUrl;
	}


	public String getKeyword() {
		return keyword;
	}

	/**
	 * Returns mangaplaylists unchanged, or null if setMangaPlayLists was never called.
	 */
	public String getMangaPlayLists() {
		return mangaplaylists;
	}

	public String getPackageId() {
		return packageId;
	}

	public String getPlayLinkUrl() {
		return playLinkUrl;
	}

	public String getTop_type_week() {
		return top_type_week;
	}

	public String getUpgradeUrl() {
		return upgradeUrl;
	}

	public String getVersion() {
		return version;
	}

	public String getVideoPlayLists() {
		return videoplaylists;
	}

	public String getVideoSearchShowUrl() {
		return videoSearchShowUrl;
	}


	public String getVideoTopSearchUrl() {
		return videoTopSearchUrl;
	}

	public String getWebAdUrl() {
		return webAdUrl;
	}


	public String getWeixinUrl() {
		return weixinUrl;
	}



	public void setAdParamUrl(String adParamUrl) {
		this.adParamUrl = adParamUrl;
	}

	public void setAudioPlayLists(String audioplaylists) {
		this.audioplaylists = audioplaylists;
	}

	public void setCartoonChapterUrl(String cartoonChapterUrl) {
		this.cartoonChapterUrl = cartoonChapterUrl;
	}

	public void setCartoonDescripeUrl(String cartoonDescripeUrl) {
		this.cartoonDescripeUrl = cartoonDescripeUrl;
	}

	public void setCartoonSearchShowUrl(String cartoonSearchShowUrl) {
		this.cartoonSearchShowUrl = cartoonSearchShowUrl;
	}

	public void setCartoonSubjectUrl(String cartoonSubjectUrl) {
		this.cartoonSubjectUrl = cartoonSubjectUrl;
	}

	public void setCartoonTopSearchUrl(String cartoonTopSearchUrl) {
		this.cartoonTopSearchUrl = cartoonTopSearchUrl;
	}

	public void setCartoonUCenterUrl(String cartoonUCenterUrl) {
		this.cartoonUCenterUrl = cartoonUCenterUrl;
	}

	public void setConfigUrl(String configUrl) {
		this.configUrl = configUrl;
	}

	public void setDexJarUrl(String dexJarUrl) {
		this.dexJarUrl = dexJarUrl;
	}

	public void setFeedBackUrl(String feedBackUrl) {
		this.feedBackUrl = feedBackUrl;
	}

	/**
	 * Setters accept null and empty strings alike; no setter trims or validates its argument.
	 */
	public void setHostUrl(String hostUrl) {
		this.hostUrl = hostUrl;
	}
	public void setHotAppUrl(String hotAppUrl) {
		this.hotAppUrl = hotAppUrl;
	}


	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public void setMangaPlayLists(String mangaplaylists) {
		this.mangaplaylists = mangaplaylists;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public void setPlayLinkUrl(String playLinkUrl) {
		this.playLinkUrl = playLinkUrl;
	}

	public void setTop_type_week(String top_type_week) {
		this.top_type_week = top_type_week;
	}

	public void setUpgradeUrl(String upgradeUrl) {
		this.upgradeUrl = upgradeUrl;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setVideoPlayLists(String videoplaylists) {
		this.videoplaylists = videoplaylists;
	}

	public void setVideoSearchShowUrl(String videoSearchShowUrl) {
		this.videoSearchShowUrl = videoSearchShowUrl;
	}

	public void setVideoTopSearchUrl(String videoTopSearchUrl) {
		this.videoTopSearchUrl = videoTopSearchUrl;
	}

	public void setWebAdUrl(String webAdUrl) {
		this.webAdUrl = webAdUrl;
	}

	public void setWeixinUrl(String weixinUrl) {
		this.weixinUrl = weixinUrl;
	}
}
