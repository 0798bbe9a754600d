/*
 * When a row's more-info button is clicked, posts a message with code 0x7E0 and the bound TabItem
 * as obj to the TabListAdapter's handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.TabItem;

class TabItemClickListener implements View.OnClickListener {
	final TabListAdapter adapter;
	private final TabItem tabItem;
	
	TabItemClickListener(TabListAdapter adapter, TabItem tabItem) {
		this.adapter = adapter;
		this.tabItem = tabItem;
	}

	@Override
	public void onClick(View v) {
		Message msg = adapter.handler.obtainMessage();
		msg.what = 0x7E0;
		msg.obj = this.tabItem;
		adapter.handler.sendMessage(msg);
	}

}
