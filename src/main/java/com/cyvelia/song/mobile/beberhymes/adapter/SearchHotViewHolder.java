/*
 * Holds the name label of one hot-search cell so recycled grid views skip the lookup.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.TextView;

class SearchHotViewHolder{
	TextView nameView;
}
