/*
 * Holds the subviews of one grid cell so AlbumGridAdapter.getView can rebind a recycled cell
 * without looking them up again.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

class AlbumGridViewHolder {
    final AlbumGridAdapter adapter;

	AlbumGridViewHolder(AlbumGridAdapter albumGridAdapter) {
		this.adapter = albumGridAdapter;
	}
	MyImageView image;
    TextView nameText;
    TextView playCountText;
    RelativeLayout root;
}
