/*
 * Applies album grid updates posted to the activity's handler. A 1000 message merges a page of
 * albums into the shared albums list and refreshes the adapter, 1001 and 1002 start and stop the
 * loading indicator, and 2016 opens the album in obj.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.AlbumItem;

import java.util.List;

class VideoGridHandler extends Handler {
    final VideoGridActivity activity;

    VideoGridHandler(VideoGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                // Page 1 replaces the list; later pages append to it.
                if (activity.pageCount == 1) {
                    activity.albums.clear();
                }
                List<AlbumItem> datas = (List<AlbumItem>) msg.obj;
                // obj must be a non-null List. An empty page queues no 1002 message here.
                if (datas.size() > 0) {
                    activity.albums.addAll(datas);
                    activity.adapter.notifyDataSetChanged();
                    // Stopping the indicator goes through the message queue, so it runs after this
                    // message has finished.
                    activity.handler.sendEmptyMessage(1002);
                }
                break;
            case 1001:
                if (activity.loadingView != null) {
                    activity.loadingView.startLoading();
                }
                break;
            case 1002:
                if (activity.loadingView != null) {
                    activity.loadingView.stopLoading();
                }
                break;

            case 2016:
                activity.openAlbumDetail((AlbumItem) msg.obj);
                break;
            default:
                break;
        }
    }
}
