/*
 * Holds one search hit in public fields, including an mp4Url string and int feeType and playList
 * values; toString prints all seven fields for inspection.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class SearchResultBean implements Serializable {
	private static final long serialVersionUID = 3997409156698191273L;
	public int id;
	public String name;
	public String iconUrl;
	public String mp4Url;
	public int feeType;
	public int playList;
	public int online_item_id;

	@Override
	public String toString() {
		return "SearchResultBean [id=" + id + ", name=" + name + ", iconUrl="
				+ iconUrl + ", mp4Url=" + mp4Url + ", feeType=" + feeType
				+ ", playList=" + playList + ", online_item_id="
				+ online_item_id + "]";
	}
}
