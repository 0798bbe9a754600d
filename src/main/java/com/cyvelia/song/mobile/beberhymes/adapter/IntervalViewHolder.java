/*
 * Holds the interval label and selection marker of one interval row for reuse when rows are
 * recycled.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class IntervalViewHolder {
	TextView intervalView;
	ImageView selectedView;
}
