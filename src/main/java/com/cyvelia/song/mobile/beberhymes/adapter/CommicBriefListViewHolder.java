/*
 * Holds the cover, name, type, update and album labels of one comic list row so recycled rows skip
 * repeated lookups.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

class CommicBriefListViewHolder{
	MyImageView coverView;
	TextView nameView;
	TextView typeView;
	TextView updateView;
	TextView albumView;
}
