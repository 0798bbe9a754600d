/*
 * Caches the name, icon and button views of one collected-video row, so a recycled row skips the
 * findViewById lookups.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class CollectItemHolder {
	TextView name;
	Button downloadButton;
	Button deleteButton;
	ImageView collectIcon;
	ImageView recentIcon;
	final CollectListAdapter adapter;

	CollectItemHolder(CollectListAdapter adapter) {
		this.adapter = adapter;
	}
}
