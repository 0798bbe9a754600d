/*
 * Caches one video row's image and title views, plus the VideoAdapter that created it.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class VideoViewHolder {
    public ImageView image;
    public TextView title;
    final VideoAdapter adapter;

    VideoViewHolder(VideoAdapter adapter) {
        this.adapter = adapter;
    }
}
