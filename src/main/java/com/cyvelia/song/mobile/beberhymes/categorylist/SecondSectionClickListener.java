/*
 * Opens the tapped entry of the section that RecommendHandler fills on code 1009, by passing it to
 * owner.openTarget.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.beberhymes.bean.RecommendBiref;

class SecondSectionClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment owner;

    SecondSectionClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes recentItems directly, so the list must match the adapter's order.
        RecommendBiref item = (RecommendBiref) owner.recentItems.get(position);

        owner.openTarget(item);
    }

}
