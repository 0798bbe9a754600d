/*
 * Carries one album's identity, pricing and display data in public fields that callers read and
 * assign directly, with no validation; toString renders every field, so a new field must be added
 * to that string to appear in it.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class AlbumBean implements Serializable{
	private static final long serialVersionUID = 701734442621301221L;
	public int id;
	public String name;
	public String description;
	public int itemId;
	public String itemCode;
	public int count;
	public String iconUrl;
	public int price;
	public String describe;

	@Override
	public String toString() {
		return "AlbumBean [id=" + id + ", name=" + name + ", description="
				+ description + ", itemId=" + itemId + ", itemCode="
				+ itemCode + ", count=" + count + ", iconUrl=" + iconUrl
				+ ", price=" + price + ", describe=" + describe + "]";
	}
}
