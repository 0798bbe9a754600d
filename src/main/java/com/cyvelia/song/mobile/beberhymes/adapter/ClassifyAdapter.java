/*
 * Feeds a three-column grid of ClassifyBrief cells, each showing a cover fetched by the shared
 * ImageLoader and a title. Tapping a cover goes through ClassifyClickListener, which posts the
 * item to the handler given to the constructor. The code that owns that handler decides what
 * happens next. A null list counts as empty, and views are recycled through a ClassifyViewHolder
 * kept as the view tag.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.ClassifyBrief;
import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ClassifyAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private Context context;
	private List<ClassifyBrief> classifies;
	/**
	 * Package-visible so ClassifyClickListener can post its message through it.
	 */
	Handler handler;
	
	public ClassifyAdapter(Context context,Handler handler,List<ClassifyBrief> classifies){
		this.context = context;
		this.classifies = classifies;
		this.handler = handler;
	}

	/**
	 * Returns null only when no list was given; an out-of-range position still throws.
	 */
	public ClassifyBrief getClassifyAt(int position){
		return classifies != null ? classifies.get(position) : null;
	}

	@Override
	public int getCount() {
		return classifies != null ? classifies.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getClassifyAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClassifyViewHolder holder = null;
		if( convertView == null ){
			holder = new ClassifyViewHolder();
			convertView = View.inflate(context, R.layout.c3_grid_item_layout, null);
			holder.coverView = (MyImageView) convertView.findViewById(R.id.recentlyplay_img);
			holder.titleView = (TextView) convertView.findViewById(R.id.name);
			holder.rootView = (RelativeLayout) convertView.findViewById(R.id.fake_root);
			convertView.setTag(holder);
		}
		holder = (ClassifyViewHolder) convertView.getTag();
		
		// Cover and title are bound on every call, recycled views included, so they always match
		// the current position.
		ClassifyBrief classify = getClassifyAt(position);
		imageLoader.displayImage(classify.getCover(), holder.coverView);
		holder.titleView.setText(classify.getTitle());
		
		// A new listener is made on each bind so a click carries the item now shown, not the one
		// the recycled view first held.
		holder.coverView.setOnClickListener(new ClassifyClickListener(this, classify));

		// Three columns: the outer ones get a wider margin on their outer side
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.rootView.getLayoutParams();
		// Column is position % 3. Column 0 gets (20, 10, 10, 10), column 1 gets (10, 10, 10, 10),
		// and column 2 gets (10, 10, 20, 10). For example, position 5 is column 2.
		if( position % 3 == 0 ){
			if( position == 0 ){
				param.setMargins(20, 10, 10, 10);
			}else{
				param.setMargins(20, 10, 10, 10);
			}
		}else if( position % 3 == 1){
			if(position == 1){
				param.setMargins(10, 10, 10, 10);
			}else{
				param.setMargins(10, 10, 10, 10);
			}
		}else{
			if(position == 2){
				param.setMargins(10, 10, 20, 10);
			}else{
				param.setMargins(10, 10, 20, 10);
			}
		}
		holder.rootView.setLayoutParams(param);
		return convertView;
	}
}
