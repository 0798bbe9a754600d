/*
 * Caches one grid cell's views. rootLayout is kept so CartoonGridAdapter can change its margins by
 * column on every bind.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.beberhymes.ui.MyImageView;

class CartoonGridHolder {
	final CartoonGridAdapter owner;
	MyImageView cover;
	/** 名称 */
	TextView nameText;
	/** 作者 */
	TextView authorText;
	/** 根布局,用于设置间距 **/
	RelativeLayout rootLayout;

	CartoonGridHolder(CartoonGridAdapter owner) {
		super();
		this.owner = owner;
	}
}
