/*
 * Caches the text, images, buttons and checkbox of one VideoListAdapter3 row in the row's tag.
 * getView can then rebind a recycled row and attach its listeners without searching the layout
 * again.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.BebeCheckBox;

class VideoViewHolder2 {
    final VideoListAdapter3 adapter;
    TextView nameView;
    ImageView thumbView;
    ImageView collectIcon;
    Button downloadButton, deleteButton;
    BebeCheckBox collectBox;

    VideoViewHolder2(VideoListAdapter3 adapter) {
        super();
        this.adapter = adapter;
    }
}
