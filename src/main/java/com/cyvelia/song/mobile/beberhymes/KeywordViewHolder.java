/*
 * Per-cell cache for KeywordGridAdapter that holds the name TextView, so a recycled cell does not
 * look it up again.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.widget.TextView;

class KeywordViewHolder {

    TextView nameView;
    private final KeywordGridAdapter adapter;

    KeywordViewHolder(KeywordGridAdapter adapter) {
        this.adapter = adapter;
    }
}
