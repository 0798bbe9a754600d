/*
 * Caches the number label and root layout of one chapter cell so getView skips repeated
 * findViewById calls.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class ChapterViewHolder {
	TextView indexView;
	RelativeLayout rootView;
}
