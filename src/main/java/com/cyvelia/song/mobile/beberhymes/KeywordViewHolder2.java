/*
 * Holds the label of one keyword grid cell so that recycled views skip repeated findViewById
 * lookups.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.widget.TextView;

class KeywordViewHolder2 {
    TextView label;
	final KeywordAdapter adapter;

    KeywordViewHolder2(KeywordAdapter adapter) {
        this.adapter = adapter;
    }
}
