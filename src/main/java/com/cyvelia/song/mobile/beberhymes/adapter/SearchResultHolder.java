/*
 * Caches a search row's root layout, which takes the click, and its title view.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class SearchResultHolder {
	final SearchResultAdapter owner;
	RelativeLayout rootLayout;
	TextView titleText;
	
	SearchResultHolder(SearchResultAdapter owner) {
		this.owner = owner;
	}
	
}
