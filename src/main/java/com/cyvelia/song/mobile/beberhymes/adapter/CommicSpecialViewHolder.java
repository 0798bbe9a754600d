/*
 * Caches the name text view, the reason text view and the cover image of one special-list row,
 * along with the adapter that created it.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

class CommicSpecialViewHolder {
    TextView name, albumName;
    MyImageView cover;
    final CommicSpecialAdapter adapter;

    CommicSpecialViewHolder(CommicSpecialAdapter adapter) {
        this.adapter = adapter;
    }
}
