/*
 * Removes a track from the persisted playlist and from the adapter's list, then points playback at
 * the right index.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;

import com.cyvelia.song.mobile.beberhymes.service.MediaPlayer;

class DeleteClickListener implements View.OnClickListener {

    final TrackListAdapter adapter;
    private final TrackViewHolder holder;
    private final int position;

    DeleteClickListener(TrackListAdapter adapter, TrackViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.swipeLayout.close();
        adapter.activity.playlistManager.deletePlaylistItem(adapter.tracks.get(position));
        adapter.tracks.remove(position);
        adapter.notifyDataSetChanged();
        // The service reloads the shortened list; a removed playing track gives way to the next.
        int playing = MediaPlayer.playIndex;
        if (MediaPlayer.getCurrentMedia() != null) {
            // Rows before the playing one shift its index down by one. Example: with index 3
            // playing, deleting row 1 resumes index 2 at the current position divided by 1000,
            // while deleting row 3 starts index 3 from 0.
            adapter.activity.sendCommandWithArg(position < playing ? playing - 1 : playing, position == playing ? 0 : MediaPlayer.controller.getCurrentPosition() / 1000);
        }
    }
}
