/*
 * Holds the cover, title label, authors label and root layout of one comic grid cell, reused when
 * grid views are recycled.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

class CommicBriefGridViewHolder{
	MyImageView coverView;
	TextView titleView;
	TextView authorsView;
	RelativeLayout rootView;
}
