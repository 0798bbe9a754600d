/*
 * Caches the title TextView of one category header row for view reuse, together with the adapter
 * that made it.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.TextView;

public class CategoryHeaderHolder {
	TextView label;
	final CategoryHeaderAdapter adapter;
	public CategoryHeaderHolder(CategoryHeaderAdapter adapter) {
		this.adapter = adapter;
	}
}
