/*
 * Opens the clicked album. It indexes albums by the row id, not by position, so the adapter's ids
 * must match indexes into albums.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;

class AlbumGridItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumGridFragment fragment;
    AlbumGridItemClickListener(AlbumGridFragment albumGridFragment) {
        fragment = albumGridFragment;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
                            long id) {
        fragment.openAlbum(fragment.albums.get((int) id));
    }
}
