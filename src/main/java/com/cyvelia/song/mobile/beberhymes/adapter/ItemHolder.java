/*
 * Caches the cover, title, collected marker, and collect and delete buttons of one
 * TrackListAdapter row, along with the adapter that built it.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
    final TrackListAdapter owner;
    ImageView collectedIcon;
    Button collectButton;
    Button deleteButton;
    TextView title;
    ImageView cover;

    ItemHolder(TrackListAdapter trackListAdapter) {
        owner = trackListAdapter;
    }
}
