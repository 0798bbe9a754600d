/*
 * Holds the owning DownloadFragment2 and reads its adapter field when a click arrives, not at
 * construction, so whichever adapter is assigned at click time receives the row view, the clicked
 * view and the position.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;

import com.tjerkw.slideexpandable.library.ActionSlideExpandableListView;

/**
 * Forwards ActionSlideExpandableListView action clicks to the adapter.
 */
class ActionClickForwarder implements ActionSlideExpandableListView.OnActionClickListener {

    private final DownloadFragment2 owner;

    ActionClickForwarder(DownloadFragment2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View itemView, View clickedView, int position) {
        owner.adapter.handleAction(itemView, clickedView, position);
    }
}
