/*
 * On a click, takes a Message from the adapter's handler, sets what to 2016 and obj to the album
 * captured at bind time, and sends it to that same handler.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;

class AlbumClickListener implements View.OnClickListener {

    final AlbumAdapter adapter;
    private final AlbumItem album;
    AlbumClickListener(AlbumAdapter adapter, AlbumItem item) {
        this.adapter = adapter;
        album = item;
    }
    @Override
    public void onClick(View v) {
            Message msg = adapter.handler.obtainMessage();
            msg.what = 2016;
            msg.obj = album;
            adapter.handler.sendMessage(msg);

    }

}
