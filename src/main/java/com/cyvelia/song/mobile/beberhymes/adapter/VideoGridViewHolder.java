/*
 * Holds the name view of one grid cell in the cell's tag, so a recycled cell is rebound without
 * findViewById.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.TextView;

class VideoGridViewHolder {
    final VideoGridAdapter adapter;
    TextView nameView;

    VideoGridViewHolder(VideoGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }
}
