/*
 * Lists rhyme search results by title. Each row is inflated once and reused through a
 * SearchResultHolder tag. On every bind the title is set and the row's root layout gets a
 * SearchResultClickListener holding the current position, which opens the detail screen for that
 * result. A null result list counts as empty.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.SearchBean;

import java.util.ArrayList;

/**
 * 儿歌检索Result Adapter
 */
public class SearchResultAdapter extends BaseAdapter {
	Context context;
	ArrayList<SearchBean> results;
	private final String className = getClass().getSimpleName();

	public SearchResultAdapter(Context context, ArrayList<SearchBean> results) {
		super();
		this.context = context;
		this.results = results;
	}

	@Override
	public int getCount() {
		return (results != null) ? results.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (results != null) ? results.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SearchResultHolder holder;
		if (convertView == null) {
			holder = new SearchResultHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.rhyme_retrieval_item_layout, null);
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.search_result_parent);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.search_result_name);
			convertView.setTag(holder);
		} else {
			holder = (SearchResultHolder) convertView.getTag();
		}
		// 显示标题
		SearchBean bean = (SearchBean) getItem(position);
		holder.titleText.setText(bean.getTitle());
		// 点击跳转
		holder.rootLayout
				.setOnClickListener(new SearchResultClickListener(this, position));
		return convertView;
	}
}
