/*
 * Applies PictureListActivity's UI updates on the handler's thread, keyed by msg.what. Code 1000
 * merges a loaded page of albums, 1001 starts the loading view, 1002 stops it, and 2016 opens the
 * AlbumItem carried in msg.obj.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;

import java.util.List;

class PictureListHandler extends Handler {

    final PictureListActivity activity;

    PictureListHandler(PictureListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1000:
            // When pageCount is 1, the list is cleared so this page replaces the earlier results;
            // any other value appends to them.
            if (activity.pageCount == 1) {
                activity.albums.clear();
            }
            @SuppressWarnings("unchecked")
            List<AlbumItem> data = (List<AlbumItem>) msg.obj;
            // An empty page leaves the adapter un-notified, and this branch does not stop the
            // loading view.
            if (data.size() > 0) {
                activity.albums.addAll(data);
                activity.adapter.notifyDataSetChanged();
                activity.handler.sendEmptyMessage(1002);
            }
            break;
        case 1001:
            if (null != activity.loadingView) {
                activity.loadingView.startLoading();
            }
            break;
        case 1002:
            if (null != activity.loadingView) {
                activity.loadingView.stopLoading();
            }
            break;
        case 2016:
            activity.openAlbum((AlbumItem) msg.obj);
            break;
        }
    }
}
