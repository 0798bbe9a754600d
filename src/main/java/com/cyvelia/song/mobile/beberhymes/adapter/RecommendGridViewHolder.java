package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

/**
 * Caches a grid cell's cover, its title, and the fake_root layout whose margins the adapter
 * adjusts, plus the owning adapter.
 */
class RecommendGridViewHolder {
    MyImageView image;
    TextView title;
    RelativeLayout root;
    final RecommendGridAdapter adapter;

    RecommendGridViewHolder(RecommendGridAdapter adapter) {
        this.adapter = adapter;
    }
}
