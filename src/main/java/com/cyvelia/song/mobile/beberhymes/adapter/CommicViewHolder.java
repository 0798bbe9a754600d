/*
 * Caches the cover and five text views of one comic row, plus the CommicAdapter that created it.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CommicViewHolder {
    ImageView cover;
    TextView title,albumName,type,update,downloadText;
    final CommicAdapter adapter;

    CommicViewHolder(CommicAdapter adapter) {
        this.adapter = adapter;
    }
}
