/*
 * Feeds a four-column grid of chapter cells from a list of ChapterInfo. Each cell shows a number
 * that counts down from the list size, and its margins are chosen by the column it lands in. A
 * null list is treated as empty by getCount and getChapterAt. Views are recycled through a
 * ChapterViewHolder stored as the view's tag, so inflation and lookups happen once per cell view.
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
import com.cyvelia.song.mobile.beberhymes.bean.ChapterInfo;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ChapterAdapter extends BaseAdapter {
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private Context context;
	private List<ChapterInfo> chapters;
	
	public ChapterAdapter(Context context,Handler handler,List<ChapterInfo> chapters){
		this.context = context;
		this.chapters = chapters;
	}

	/**
	 * Returns null only when no list was given; a position outside the list still throws from
	 * List.get.
	 */
	public ChapterInfo getChapterAt(int position){
		return chapters != null ? chapters.get(position) : null;
	}

	@Override
	public int getCount() {
		return chapters != null ? chapters.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getChapterAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ChapterViewHolder holder = null;
		
		if( convertView == null ){
			holder = new ChapterViewHolder();
			convertView = View.inflate(context, R.layout.m4_grid_item_layout, null);
			holder.indexView = (TextView) convertView.findViewById(R.id.name);
			holder.rootView = (RelativeLayout) convertView.findViewById(R.id.fake_root);
			convertView.setTag(holder);
		}
		// Read back from the tag on both paths, so a recycled view reuses the holder made when it
		// was first inflated.
		holder = (ChapterViewHolder) convertView.getTag();
		
		getChapterAt(position);
		// Numbers run in reverse: with 10 chapters, position 0 shows "10" and position 9 shows
		// "1".
		holder.indexView.setText(String.valueOf(chapters.size() - position));

		// Four columns: the outer ones get a wider margin on their outer side
		LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.rootView.getLayoutParams();
		// Column is position % 4. Column 0 gets (10, 6, 5, 6), columns 1 and 2 get (5, 6, 5, 6),
		// and column 3 gets (5, 6, 10, 6). For example, position 7 is column 3.
		if( position % 4 == 0 ){
			if( position == 0 ){
				param.setMargins(10, 6, 5, 6);
			}else{
				param.setMargins(10, 6, 5, 6);
			}
		}else if( position % 4 == 1){
			if(position == 1){
				param.setMargins(5, 6, 5, 6);
			}else{
				param.setMargins(5, 6, 5, 6);
			}
		}else if( position % 4 == 2){
			if( position == 2){
				param.setMargins(5, 6, 5, 6);
			}else{
				param.setMargins(5, 6, 5, 6);
			}
		}else{
			if(position == 3){
				param.setMargins(5, 6, 10, 6);
			}else{
				param.setMargins(5, 6, 10, 6);
			}
		}
		// The params are set again so the view applies the margins just changed on them.
		holder.rootView.setLayoutParams(param);
		return convertView;
	}
}
