/*
 * Starts a new screen for a tapped cell in the search fragment's tab grid. The screen is either
 * the full tab list or a single tab's audio list. Both intents carry the tab data as a
 * Serializable extra under "grids" and add FLAG_ACTIVITY_NEW_TASK.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.AudioListActivity;
import com.cyvelia.song.mobile.beberhymes.TopBarListActivity;

import java.io.Serializable;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final SearchChildFragment owner;

    GridItemClickListener(SearchChildFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With 12 tabs, id 7 or above opens TopBarListActivity with all 12 tabs. With exactly 8
        // tabs, id 7 is an ordinary tab and takes the else branch.
        if (id >= 7 && owner.gridTabs.size() != 8) { // 显示更多
            Intent intent = new Intent(owner.getActivity(), TopBarListActivity.class);
            intent.putExtra("grids", (Serializable) owner.gridTabs);
            intent.putExtra("category", "alist");
            intent.putExtra("tag_name", owner.tab.getTag());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(owner.getActivity(), AudioListActivity.class);
            // The row id is cast to int and used as the index into gridTabs, so the adapter's ids
            // must equal positions.
            intent.putExtra("grids", (Serializable) owner.gridTabs.get((int) id));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.getActivity().startActivity(intent);
        }
    }

}
