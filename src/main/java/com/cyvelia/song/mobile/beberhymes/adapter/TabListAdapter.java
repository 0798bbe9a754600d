/*
 * Lists tabs as numbered rows in eight repeating colours, each row with a more-info button. The
 * button's TabItemClickListener sends the tab to the handler given at construction, and the
 * listener reads the handler field directly. Row views are looked up through ViewCache on every
 * bind instead of through a holder.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;
import com.cyvelia.song.mobile.beberhymes.util.ViewCache;

import java.util.List;

public class TabListAdapter extends BaseAdapter {

	private Context context;
	
	private List<TabItem> tabs;

	Handler handler;
	
	public TabListAdapter(Context context, Handler handler, List<TabItem> tabs) {
		this.context =context;
		this.tabs=tabs;
		this.handler = handler;
	}
	
	/**
	 * Returns null only when the list itself is null; an out-of-range index still throws from
	 * List.get.
	 */
	public TabItem getTab(int index) {
		return tabs != null ? tabs.get(index) : null;
	}
	
	@Override
	public int getCount() {
		return tabs != null ? tabs.size() : 0;
	}

	@Override
	public Object getItem(int index) {
		return getTab(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.header_item, null);
		}
		TextView indexName = (TextView) ViewCache.findCachedView(convertView, R.id.albums_index);
		TextView albumName = (TextView) ViewCache.findCachedView(convertView, R.id.name);
		ImageButton moreinfo = (ImageButton) ViewCache.findCachedView(convertView, R.id.moreinfo);;

		final TabItem tab = this.getTab(index);
		
		// Numbering is one-based, so index 0 shows 1.
		indexName.setText((index+1)+".");
		albumName.setText(tab.getTag());
		
		// A new listener on each bind ties the button to this row's tab even when the view is
		// recycled.
		moreinfo.setOnClickListener(new TabItemClickListener(this, tab));
		

		// Colours repeat every eight rows: index 10 gives 10 % 8 = 2, the same colour as index 2.
		// The eight values match the per-slot colours of CategoryHeaderAdapter.
		if (index % 8 == 0) {
			indexName.setTextColor(0xFFFF8729);
			albumName.setTextColor(0xFFFF8729);
		}
		else if (index % 8 == 1) {
			indexName.setTextColor(0xFF8A509A);
			albumName.setTextColor(0xFF8A509A);
		} else if (index % 8 == 2) {
			indexName.setTextColor(0xFFF58182);
			albumName.setTextColor(0xFFF58182);
		} else if (index % 8 == 3) {
			indexName.setTextColor(0xFF60A2E1);
			albumName.setTextColor(0xFF60A2E1);
		} else if (index % 8 == 4) {
			indexName.setTextColor(0xFF58D2D4);
			albumName.setTextColor(0xFF58D2D4);
		} else if (index % 8 == 5) {
			indexName.setTextColor(0xFF91D581);
			albumName.setTextColor(0xFF91D581);
		} else if (index % 8 == 6) {
			indexName.setTextColor(0xFFDAA003);
			albumName.setTextColor(0xFFDAA003);
		} else if (index % 8 == 7) {
			indexName.setTextColor(0xFFB87070);
			albumName.setTextColor(0xFFB87070);
		}

		return convertView;
	}

}
