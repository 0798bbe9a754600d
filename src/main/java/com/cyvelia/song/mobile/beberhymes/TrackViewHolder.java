/*
 * Holds the child views of one track row, so fillValues looks them up only once per row view. The
 * click listeners use its swipe layout, collect button and icons.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

class TrackViewHolder {

    final AudioPlayerActivity activity;
    ImageView cover;
    TextView title;
    TextView subtitle;
    ImageView collectedIcon;
    ImageView downloadButton;
    ImageView collectButton;
    ImageView deleteButton;
    ImageView playingIcon;
    SwipeLayout swipeLayout;

    TrackViewHolder(AudioPlayerActivity activity) {
        this.activity = activity;
    }
}
