/*
 * Opens the instructions for a tapped grid item by looking up activity.briefs with the row id and
 * passing that CommicBrief to openInstruction.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;

class ClassifyItemClickListener implements AdapterView.OnItemClickListener {

    private final ClassifyFilterActivity activity;

    ClassifyItemClickListener(ClassifyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Using the id l rather than i relies on the adapter returning each item's index in briefs
        // as its id; the long is cast to int for get.
        activity.openInstruction((CommicBrief) activity.briefs.get((int) l));
    }
}
