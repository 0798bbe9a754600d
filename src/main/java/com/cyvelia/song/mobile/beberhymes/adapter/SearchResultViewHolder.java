/*
 * Caches the name text and the clickable parent layout of one search-result row. getView can then
 * rebind a recycled row without searching its views again.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchResultViewHolder {
    final SearchResultAdapter2 adapter;
    TextView nameView;
    RelativeLayout layout;

    SearchResultViewHolder(SearchResultAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }
}
