/*
 * Holds one category's id and text fields publicly with no accessors; toString lists the same five
 * fields in declaration order.
 */
package com.cyvelia.song.mobile.beberhymes.bean;

import java.io.Serializable;

public class CategoryBean implements Serializable {
	private static final long serialVersionUID = -1471034364315026702L;
	public int id;
	public String name, iconUrl, description, itemCode;
	@Override
	public String toString() {
		return "CategoryBean [id=" + id + ", name=" + name + ", iconUrl="
				+ iconUrl + ", description=" + description + ", itemCode="
				+ itemCode + "]";
	}
}
