/*
 * Opens the album for a tapped grid cell.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;

class VideoGridItemClickListener implements AdapterView.OnItemClickListener {
        final VideoGridActivity activity;

    VideoGridItemClickListener(VideoGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, not the position, indexes albums, so the adapter's ids must match album
        // indexes. An id outside the list throws.
        AlbumItem item = activity.albums.get((int) id);
        activity.openAlbumDetail(item);
    }
}
