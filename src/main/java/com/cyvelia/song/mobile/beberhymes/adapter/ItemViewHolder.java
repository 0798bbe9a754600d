/*
 * Holds the title, subtitle, image and icon views of one row, together with its AppListAdapter.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    TextView title,subtitle;
    ImageView image,icon;
    final AppListAdapter adapter;

    ItemViewHolder(AppListAdapter adapter) {
        this.adapter = adapter;
    }
}
