/*
 * Click handler for a grid cover image that posts the bound AlbumItem to the adapter's Handler as
 * a message with what 2016 and obj set to the item.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;

class AlbumGridClickListener implements View.OnClickListener {
    final AlbumGridAdapter adapter;
	AlbumGridClickListener(AlbumGridAdapter albumGridAdapter,
			AlbumItem item) {
		this.adapter = albumGridAdapter;
		this.item = item;
	}
	private final AlbumItem item;
	@Override
    public void onClick(View v) {
        // obtainMessage takes the Message from the handler's pool and sets that handler as the
        // target.
        Message msg = adapter.handler.obtainMessage();
        msg.what = 2016;
        msg.obj = item;
        adapter.handler.sendMessage(msg);
    }
}
