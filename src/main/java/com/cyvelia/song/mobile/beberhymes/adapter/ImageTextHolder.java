/*
 * Caches the image and title views of one row for SpecialAdapter, together with a reference to
 * that adapter.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

class ImageTextHolder {
	MyImageView image;
	TextView title;
	final SpecialAdapter owner;
	ImageTextHolder(SpecialAdapter owner) {
		this.owner = owner;
	}
}
