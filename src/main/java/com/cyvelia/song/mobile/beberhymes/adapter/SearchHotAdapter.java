/*
 * Feeds a grid of SearchHot names, where each name label gets a SearchHotClickListener holding its
 * position. A null list counts as empty, so getView is only reached with a valid item. Views are
 * recycled through a SearchHotViewHolder kept as the tag.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.SearchHot;

import java.util.ArrayList;

public class SearchHotAdapter extends BaseAdapter{
	private final String logTag = SearchHotAdapter.class.getSimpleName();
	Context context;
	/**
	 * Package-visible so SearchHotClickListener can read the item at click time.
	 */
	ArrayList<SearchHot> hots;
	
	public SearchHotAdapter(Context context,ArrayList<SearchHot> hots){
		this.context = context;
		this.hots = hots;
	}
	
	public SearchHot getHotAt(int position){
		return hots != null ? hots.get(position) : null;
	}
	
	@Override
	public int getCount() {
		return hots != null ? hots.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getHotAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchHotViewHolder holder = null;
		
		if( convertView == null ){
			convertView = LayoutInflater.from(context).inflate(R.layout.search_page_gridview_item_layout, null);
			holder = new SearchHotViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.search_page_gv_item_name);
			convertView.setTag(holder);
		}
		// Read from the tag on both paths, so a recycled view reuses its first holder.
		holder = (SearchHotViewHolder)convertView.getTag();
		
		SearchHot hot = getHotAt(position);
		holder.nameView.setText(hot.getName());
		// Only the position is passed, so the listener looks the item up when clicked rather than
		// when bound.
		holder.nameView.setOnClickListener(new SearchHotClickListener(this, position));
		return convertView;
	}
}
