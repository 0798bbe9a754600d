/*
 * Opens the detail view for a tapped row by taking the bean at index id in the activity's
 * audioList, where id is the adapter row id cast to int.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

class AudioListItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final AudioListActivity activity;

    AudioListItemClickListener(AudioListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        activity.openDetail(activity.audioList.get((int)id));
    }

}
