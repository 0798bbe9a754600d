/*
 * Handles a tap on a recently played row. It rebuilds the playlist from the fragment's tracks, in
 * order and without duplicates, and then asks the media service to play the tapped position
 * through sendCommand.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

class TrackClickListener implements AdapterView.OnItemClickListener {

    private final RecentPlayFragment2 fragment;

    TrackClickListener(RecentPlayFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.playlistManager.clearPlaylist();
        for (TrackBean track : fragment.tracks) {
            if (!fragment.playlistManager.isInPlaylist(track))
                fragment.playlistManager.replacePlaylistItem(track);
        }
        fragment.sendCommand(position, 0);
    }
}
