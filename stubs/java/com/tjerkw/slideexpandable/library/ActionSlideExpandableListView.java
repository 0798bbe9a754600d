// Stand-in for SlideExpandableListView's ActionSlideExpandableListView: a ListView reporting clicks on chosen views of its rows.
package com.tjerkw.slideexpandable.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ActionSlideExpandableListView extends ListView {

	public interface OnActionClickListener {
		void onClick(View itemView, View clickedView, int position);
	}

	private OnActionClickListener actionListener;
	private int[] actionIds = new int[0];

	public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItemActionListener(OnActionClickListener listener, int... buttonIds) {
		actionListener = listener;
		actionIds = buttonIds;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new HeaderViewListAdapter(null, null, adapter) {
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				final View row = super.getView(position, convertView, parent);
				for (int id : actionIds) {
					View button = row.findViewById(id);
					if (button != null) {
						button.setOnClickListener(v -> {
							if (actionListener != null)
								actionListener.onClick(row, v, position);
						});
					}
				}
				return row;
			}
		});
	}
}
