/*
 * Applies VideoDetailActivity's UI updates by message code. Code 2004 merges a loaded page of
 * videos and then sends 2000, which refreshes the adapter. Code 2001 shows the string in msg.obj
 * as a short toast, 2005 only refreshes the adapter, and 2006 shows the size-warning dialog.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.VideoBean;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class VideoDetailHandler extends Handler {

    final VideoDetailActivity activity;

    VideoDetailHandler(VideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 2000:
            activity.adapter.notifyDataSetChanged();
            // The container is made visible here only when the list is still empty after the
            // refresh.
            if (activity.videos.size() < 1) {
                activity.container.setVisibility(View.VISIBLE);
            }
            break;
        case 2001:
            BebeToast mToastToShow = new BebeToast(activity);
            mToastToShow.setText((String) msg.obj);
            mToastToShow.setDuration(Toast.LENGTH_SHORT);
            mToastToShow.show();
            break;
        case 2004:
            // When pageCount is 1, the list is cleared so this page replaces the earlier results;
            // any other value appends to them.
            if (activity.pageCount == 1) {
                activity.videos.clear();
            }
            @SuppressWarnings("unchecked")
            List<VideoBean> data = (List<VideoBean>) msg.obj;
            // The loading view stops before the size check, so an empty page still ends the
            // animation but sends no 2000.
            activity.loadingView.stopLoading();
            if (data.size() > 0) {
                activity.videos.addAll(data);
                activity.handler.sendEmptyMessage(2000);
            }
            break;
        case 2005:
            activity.adapter.notifyDataSetChanged();
            break;
        case 2006:
            Dialogs.showSizeWarning(activity, activity.getResources().getString(R.string.size_warn), 0);
            break;
        }
    }

}
