/*
 * View references for one VideoListAdapter2 row, built on the first bind of a view and kept as its
 * tag. The downloading flag decides whether TrackProgressTicker forwards progress to this row's
 * handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

class TrackItemHolder {
	ImageView actionView;
	TextView statusText;
	TextView titleView;
	TextView countText;
	ImageView cover;
	Handler handler;
	boolean downloading;
	RelativeLayout downloadContainer;
	TextView categoryText;
	final VideoListAdapter2 owner;
	SwipeLayout swipeLayout;
	ImageView collectIcon;
	ImageView collectButton;
	
	TrackItemHolder(VideoListAdapter2 owner){
		this.owner=owner;
	}

}
