/*
 * When a row is tapped, rebuilds the helper's playlist from every loaded track, then asks the
 * activity to act on the tapped row's id.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;

class AudioDetailItemClickListener implements AdapterView.OnItemClickListener {
    final AudioDetailActivity activity;

    AudioDetailItemClickListener(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        // The playlist is emptied first so that it ends up holding only the current tracks, each
        // added once even if tracks repeats it.
        activity.helper.clearPlaylist();
        for (TrackBean bean : activity.tracks) {
            if (!activity.helper.isInPlaylist(bean)) {
                activity.helper.replacePlaylistItem(bean);
            }
        }
        // The row id is narrowed to int, and the second argument is always 0.
        activity.sendMessage((int) id, 0);
    }
}
