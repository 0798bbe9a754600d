/*
 * Feeds a list widget with recommended apps from an AppBean list. getCount and getItem treat a
 * null list as empty. getView inflates a row once and keeps its four child views in an
 * ItemViewHolder stored as the view's tag. On every bind it loads the icon through the shared
 * ImageLoader, fills the two texts and attaches a new AppClickListener, so a click acts on the app
 * the row now shows.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.AppBean;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 应用推荐列表适配器
 */
public class AppListAdapter extends BaseAdapter {
	Context context;
	private ArrayList<AppBean> appList;
	/**
	 * One process-wide ImageLoader, which must be initialised before the first displayImage call
	 * or it throws.
	 */
	private ImageLoader imageLoader = ImageLoader.getInstance();

	public AppListAdapter(Context context, ArrayList<AppBean> appList) {
		super();
		this.context = context;
		this.appList = appList;
	}

	@Override
	public int getCount() {
		return (this.appList != null) ? appList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (this.appList != null) ? this.appList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder holder;
		if (convertView == null) {
			holder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(
					R.layout.app_recommend_item_layout, null);
			holder.image = (ImageView) convertView.findViewById(R.id.app_icon); // 应用图标
			holder.title = (TextView) convertView
					.findViewById(R.id.app_description); // 应用功能描述
			holder.subtitle = (TextView) convertView
					.findViewById(R.id.app_title); // 应用名
			holder.icon = (ImageView) convertView
					.findViewById(R.id.app_download); // 下载按钮
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}
		AppBean app = (AppBean) getItem(position);
		imageLoader.displayImage(app.getIconPath(), holder.image);
		// The view held as subtitle (id app_title) receives the short name, and the view held as
		// title (id app_description) receives the description, following the ids rather than the
		// field names.
		holder.subtitle.setText(app.getShortName());
		holder.title.setText(app.getShortDesc());
		/* 点击下载 */
		holder.icon.setOnClickListener(new AppClickListener(this, app));
		return convertView;
	}

}
