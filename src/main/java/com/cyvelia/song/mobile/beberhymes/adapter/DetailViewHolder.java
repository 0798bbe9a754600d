/*
 * Caches the views of one detail row in the row's tag, so fillValues and the click and progress
 * listeners all act on the same widgets. The downloading flag controls whether progress is
 * forwarded, and progressHandler updates the download text on the main looper.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;

class DetailViewHolder {
    TextView albumName;
    ImageView collectButton;
    ImageView collectedIcon;
    ImageView cover;
    ImageView downloadButton;
    RelativeLayout downloadParent;
    TextView downloadText;
    boolean downloading;
    final DetailAdapter owner;
    TextView playCount;
    Handler progressHandler;
    SwipeLayout swipeLayout;
    TextView title;

    DetailViewHolder(DetailAdapter owner) {
        this.owner = owner;
    }
}
