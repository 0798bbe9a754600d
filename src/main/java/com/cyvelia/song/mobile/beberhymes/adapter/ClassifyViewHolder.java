/*
 * Holds the cover image, title label and root layout of one classify cell so recycled grid views
 * skip repeated lookups.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

class ClassifyViewHolder {
	MyImageView coverView;
	TextView titleView;
	RelativeLayout rootView;
}
