/*
 * Opens the cartoon screen for a clicked row, looking up the brief in briefs by the row id cast to
 * int rather than by position.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

class SpecialDetailItemClickListener implements AdapterView.OnItemClickListener {

    final SpecialDetailActivity activity;

    SpecialDetailItemClickListener(SpecialDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startCartoonActivity(activity.briefs.get((int) id));
    }
}
