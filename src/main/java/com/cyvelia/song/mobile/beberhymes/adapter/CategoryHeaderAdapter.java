/*
 * Feeds a list of at most eight category headers from a list of TabItem entries, showing each
 * tab's tag in a fixed colour for its position. When there are more than eight tabs, the eighth
 * slot shows a more label instead of a tag. getView reuses recycled rows through a
 * CategoryHeaderHolder stored as the view tag.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.TabItem;

import java.util.List;

public class CategoryHeaderAdapter extends BaseAdapter {

	private Context context;

	private List<TabItem> tabs;

	public CategoryHeaderAdapter(Context context, List<TabItem> tabs) {
		this.context = context;
		this.tabs = tabs;
	}

	@Override
	public int getCount() {
		// The count is capped at eight: 12 tabs give 8 rows, 5 tabs give 5, and a null list gives
		// 0.
		return this.tabs == null ? 0 : (tabs.size() > 8 ? 8 : tabs.size());
	}

	@Override
	public Object getItem(int index) {
		// Slot 7 still returns the eighth tab here, even when getView labels that slot as more.
		return this.tabs == null ? null : tabs.get(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		CategoryHeaderHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.category_header_item, null);
			holder = new CategoryHeaderHolder(this);
			holder.label = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		}
		holder = (CategoryHeaderHolder) convertView.getTag();

		// Slot 7 is replaced only when there are more than eight tabs; with exactly eight, slot 7
		// still shows the eighth tag.
		if(tabs.size()>8 && index==7)
		{
			holder.label.setText("更多>>");
		}else
			holder.label.setText(this.tabs.get(index).getTag());

		if (index == 0) {
			holder.label.setTextColor(0xFFFF8729);
		}else if (index == 1) {
			holder.label.setTextColor(0xFF8A509A);
		} else if (index == 2) {
			holder.label.setTextColor(0xFFF58182);
		} else if (index == 3) {
			holder.label.setTextColor(0xFF60A2E1);
		} else if (index == 4) {
			holder.label.setTextColor(0xFF58D2D4);
		} else if (index == 5) {
			holder.label.setTextColor(0xFF91D581);
		} else if (index == 6) {
			holder.label.setTextColor(0xFFDAA003);
		} else if (index == 7) {
			holder.label.setTextColor(0xFFB87070);
		}

		return convertView;
	}

}
