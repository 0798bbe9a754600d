/*
 * Opens the tapped entry of the section that RecommendHandler fills on code 1017, by passing it to
 * owner.openTarget.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.RecommendBiref;

class FirstSectionClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    FirstSectionClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
        // position indexes newestItems directly, so the list must match the adapter's order.
        RecommendBiref biref = (RecommendBiref) owner.newestItems.get(position);

        owner.openTarget(biref);
    }

}
