/*
 * Caches the views of one history or favourites row, stored as the row's tag, so
 * RecentlyPlayAdapter can rebind recycled rows without looking the views up again.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.BebeCheckBox;

class RecentlyPlayHolder {
	final RecentlyPlayAdapter owner;
	/** 音乐名称 */
	TextView title;
	/** 收藏图标 */
	ImageView collectIcon;
	/** 封面 */
	ImageView coverImage;
	/** 下载按钮 */
	Button downloadButton;
	/** 收藏按钮 */
	BebeCheckBox collectCheck;
	/** 删除按钮 */
	Button deleteButton;
	
	RecentlyPlayHolder(RecentlyPlayAdapter owner){
		this.owner = owner;
	}
}
