/*
 * Opens the tapped entry of the section that RecommendHandler fills on code 1014, by passing it to
 * owner.openTarget.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.RecommendBiref;

class SeventhSectionClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    SeventhSectionClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes abroadItems directly, so the list must match the adapter's order.
        RecommendBiref biref = (RecommendBiref) owner.abroadItems.get(position);

        owner.openTarget(biref);
    }

}
