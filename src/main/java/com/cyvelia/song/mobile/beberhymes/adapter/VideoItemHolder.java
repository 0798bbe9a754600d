/*
 * View references for one VideoListAdapter row. The running flag decides whether
 * VideoProgressTicker forwards progress to the row's handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class VideoItemHolder {
	TextView actionView;
	ImageView actionIcon;
	TextView statusText;
	TextView titleView;
	TextView subtitleView;
	ImageView cover;
	Handler handler;
	boolean running;
	RelativeLayout container;
	final VideoListAdapter owner;
	VideoItemHolder(VideoListAdapter owner){
		this.owner=owner;
	}

}
