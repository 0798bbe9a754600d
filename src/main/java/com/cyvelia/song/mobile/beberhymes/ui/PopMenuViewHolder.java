/*
 * Caches a PopMenu row's title and icon views, so recycled rows skip repeated lookups.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.widget.ImageView;
import android.widget.TextView;

final class PopMenuViewHolder {
	final PopMenuAdapter adapter;
	TextView titleView;
	ImageView iconView;
	PopMenuViewHolder(PopMenuAdapter adapter) {
		this.adapter = adapter;
	}
}
