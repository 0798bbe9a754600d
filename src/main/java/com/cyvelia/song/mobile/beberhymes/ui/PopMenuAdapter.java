/*
 * Adapter that builds each PopMenu row from the menu's parallel title and icon lists. Recycled
 * rows are reused through a PopMenuViewHolder stored as the row's tag.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;

final class PopMenuAdapter extends BaseAdapter {
	
	final PopMenu menu;
	
	PopMenuAdapter(PopMenu menu) {
		this.menu = menu;
	}

	@Override
	public int getCount() {
		return menu.items.size();
	}

	@Override
	public Object getItem(int position) {
		return menu.items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layoutView;
		PopMenuViewHolder viewHolder;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {
			layoutView = LayoutInflater.from(menu.context).inflate(R.layout.pomenu_item, null);
			viewHolder = new PopMenuViewHolder(this);
			viewHolder.titleView = (TextView) layoutView.findViewById(R.id.title);
			viewHolder.iconView = (ImageView) layoutView.findViewById(R.id.icon);
			layoutView.setTag(viewHolder);
		}
		else {
			layoutView = convertView;
			viewHolder = (PopMenuViewHolder) convertView.getTag();
		}
		viewHolder.titleView.setText(menu.items.get(position));
		// Icons are optional per row: positions past the end of the icon list get no icon set.
		if (position < menu.icons.size())	
			viewHolder.iconView.setBackgroundResource(menu.icons.get(position));
		return layoutView;
	}

}
