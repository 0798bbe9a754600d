/*
 * Opens the tab for a clicked row, looking it up in the activity's tabs by the row id cast to int
 * rather than by position.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

class TopBarListItemClickListener implements AdapterView.OnItemClickListener {
    
    final TopBarListActivity activity;
    
    TopBarListItemClickListener(TopBarListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.openTab(activity.tabs.get((int) id));
    }
    
}
