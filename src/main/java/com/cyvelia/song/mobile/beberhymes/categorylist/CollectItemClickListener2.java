/*
 * On a row tap, rebuilds the play queue from the fragment's tracks in list order, adding each
 * track not already queued, then asks the service to play from the tapped position in mode 0.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

class CollectItemClickListener2 implements AdapterView.OnItemClickListener {
	final CollectAudioFragment fragment;

	CollectItemClickListener2(CollectAudioFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.playQueue.clearPlaylist();
		for (TrackBean trackBean : fragment.tracks) {
			if (!fragment.playQueue.isInPlaylist(trackBean)) {
				fragment.playQueue.replacePlaylistItem(trackBean);
			}
		}
		fragment.sendPlayerMessage(position, 0);
	}
}
