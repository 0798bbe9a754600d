/*
 * Opens the filter screen for the grid cell tapped in a ClassifyFragment.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class ClassifyItemClickListener implements OnItemClickListener {
    final ClassifyFragment fragment;

    ClassifyItemClickListener(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row id, cast to int, is used as the index into classifyList, so ids must match list
        // positions. For example, id 2 opens classifyList.get(2).
        fragment.openClassifyFilter(fragment.classifyList.get((int) id));
    }
}
