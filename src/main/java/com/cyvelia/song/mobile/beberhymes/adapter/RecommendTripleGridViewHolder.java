package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

/**
 * Caches a three-column cell's cover, its title, and the fake_root layout whose margins are set
 * per position, along with the adapter that built it.
 */
class RecommendTripleGridViewHolder {
    MyImageView image;
    TextView title;
    RelativeLayout root;
    final RecommendTripleGridAdapter adapter;

    RecommendTripleGridViewHolder(RecommendTripleGridAdapter adapter) {
        this.adapter = adapter;
    }
}
