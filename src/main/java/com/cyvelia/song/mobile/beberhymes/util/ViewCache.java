package com.cyvelia.song.mobile.beberhymes.util;

import android.util.SparseArray;
import android.view.View;

public class ViewCache {

	/** View-holder lookup kept in the row view's tag. */
	@SuppressWarnings("unchecked")
	public static <T extends View> T findCachedView(View convertView, int id) {
		SparseArray<View> views = (SparseArray<View>) convertView.getTag();
		if (views == null) {
			views = new SparseArray<View>();
			convertView.setTag(views);
		}
		View view = views.get(id);
		if (view == null) {
			view = convertView.findViewById(id);
			views.put(id, view);
		}
		return (T) view;
	}
}
