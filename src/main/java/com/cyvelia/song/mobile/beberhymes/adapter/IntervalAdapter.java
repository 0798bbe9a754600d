/*
 * Lists rest-interval choices from an int array, one row per value. A value of 0 shows "不限时长" (no
 * time limit), and any other value is formatted into the rest_time_interval string resource. The
 * selected row is found by comparing each position with "rest_interval_index" in the app's shared
 * preferences, so the stored value is a row index, not an interval.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.base.BaseApplication;

public class IntervalAdapter extends BaseAdapter {
	private Context context;
	private int[] intervals;

	public IntervalAdapter(Context context, int[] intervals) {
		this.context = context;
		this.intervals = intervals;
	}

	@Override
	public int getCount() {
		return intervals != null ? intervals.length : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the interval boxed as an Integer, or null when no array was given.
		return intervals != null ? intervals[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IntervalViewHolder holder = null;
		if (convertView == null) {
			holder = new IntervalViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.interval_item_layout, null);
			holder.intervalView = (TextView) convertView.findViewById(R.id.interval);
			holder.selectedView = (ImageView) convertView.findViewById(R.id.interval_is_selected);
			convertView.setTag(holder);
		} else {
			holder = (IntervalViewHolder) convertView.getTag();
		}
		if (intervals[position] == 0) {
			holder.intervalView.setText("不限时长");
		} else {
			// The interval number fills the resource's format argument, so the wording and unit
			// come from the string resource.
			holder.intervalView.setText(context.getResources().getString(R.string.rest_time_interval, intervals[position]));
		}
		
		// Preferences are read on every bind, so a new index saved elsewhere shows once the list
		// rebinds.
		SharedPreferences sp = context.getSharedPreferences(BaseApplication.PREFERENCE_FILE, Context.MODE_PRIVATE);
		// With nothing saved the fourth row (index 3) is marked. An array with fewer than four
		// entries then has no marked row.
		int selectedIntervalIndex = sp.getInt("rest_interval_index", 3);
		if (selectedIntervalIndex != position) {
			holder.selectedView.setBackgroundResource(R.drawable.interval_unselected);
		} else {
			holder.selectedView.setBackgroundResource(R.drawable.interval_selected);
		}
		return convertView;
	}
}
