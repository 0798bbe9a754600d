/*
 * Opens the SearchChildFragment audio detail for a tapped row, looking the entry up in audioList
 * by the row id cast to int rather than by position.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;

class AudioItemClickListener implements AdapterView.OnItemClickListener {
	final SearchChildFragment fragment;

	AudioItemClickListener(SearchChildFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.openAudioDetail(fragment.audioList.get((int) id));
	}
}
