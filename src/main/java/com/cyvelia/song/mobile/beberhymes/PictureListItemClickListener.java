/*
 * Opens the album for a clicked row, looking it up in albums by the adapter's row id cast to int
 * rather than by the position argument.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

class PictureListItemClickListener implements AdapterView.OnItemClickListener {

    final PictureListActivity activity;

    PictureListItemClickListener(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        activity.openAlbum(activity.albums.get((int) id));
    }

}
