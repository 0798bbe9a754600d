/*
 * Click handler for a list row's "more info" button that sends the bound AlbumItem to the
 * adapter's Handler as a message with what 2016, the same code the grid listener sends.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;

class AlbumListClickListener implements View.OnClickListener {
    final AlbumListAdapter adapter;
    AlbumListClickListener(AlbumListAdapter albumListAdapter,final AlbumItem item) {
		this.adapter = albumListAdapter;
		this.item = item;
	}
	private final AlbumItem item;
	@Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 2016;
        msg.obj = item;
        adapter.handler.sendMessage(msg);
    }
}
