/*
 * Handles a tap on a cover by sending a message to the grid adapter's handler, with what set to
 * 2016 and the tapped CommicBrief as obj, so the handler's owner decides how to react.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;

/**
 * 点击切换
 */
class CartoonClickListener implements View.OnClickListener {
	final CartoonGridAdapter owner;
	private final CommicBrief brief;

	CartoonClickListener(CartoonGridAdapter owner, CommicBrief brief) {
		super();
		this.owner = owner;
		this.brief = brief;
	}

	@Override
	public void onClick(View v) {
		Message msg = owner.handler.obtainMessage();
		msg.what = 2016;
		msg.obj = brief;
		owner.handler.sendMessage(msg);
	}
}
