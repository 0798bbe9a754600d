/*
 * Caches the child views of one audio row so AudioListAdapter can rebind a recycled row without
 * repeating findViewById lookups.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 专辑Item缓存
 */
class AudioItemHolder {
	final AudioListAdapter owner;
	// 专辑封面
	ImageView cover;
	// 专辑名称
	TextView titleText;
	TextView playCountText;
	// 更多
	ImageButton moreButton;

	AudioItemHolder(AudioListAdapter owner) {
		this.owner = owner;
	}
}
