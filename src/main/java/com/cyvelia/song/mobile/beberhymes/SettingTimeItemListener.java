/*
 * Applies a rest-interval choice from the dialog. It shows the chosen value, or the no-limit
 * string when the value is 0, stores the index, closes the dialog and refreshes the list.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.view.View;
import android.widget.AdapterView;

import com.cyvelia.song.mobile.R;

class SettingTimeItemListener implements AdapterView.OnItemClickListener {
    
    final SettingActivity activity;
    
    SettingTimeItemListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        if (activity.restIntervals[position] != 0){
            activity.restText.setText(String.valueOf(activity.restIntervals[position]));
        } else {
            activity.restText.setText(R.string.no_time_limit);
        }
        // The index is saved rather than the value, so reordering restIntervals changes what a
        // saved index means.
        activity.preferences2.setRestIntervalIndex(position);
        activity.restDialog.dismiss();
        activity.restAdapter.notifyDataSetChanged();
    }
}
