/*
 * Updates the track list screen from messages posted to the activity's handler. A page of tracks
 * sent as 2004 is merged into the shared tracks list, and a 2000 message is then queued so the
 * adapter refresh runs as a separate, later step. A 2001 message shows a short toast with the
 * string in obj, 2005 only refreshes the adapter, and 2006 shows the size warning dialog.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.TrackBean;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class AudioDetailHandler extends Handler {
    final AudioDetailActivity activity;

    AudioDetailHandler(AudioDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2004:
                // Page 1 is a fresh load, so earlier tracks are dropped, while later pages append.
                // For example, with 5 old tracks and 3 new ones, pageCount 1 leaves 3 tracks and
                // pageCount 2 leaves 8.
                if (activity.pageCount == 1) {
                    activity.tracks.clear();
                }
                List<TrackBean> datas = (List<TrackBean>) msg.obj;
                // obj must be a non-null List. An empty batch queues no 2000 message.
                if (datas.size() > 0) {
                    activity.tracks.addAll(datas);
                    activity.handler.sendEmptyMessage(2000);
                }
                break;
            case 2000:
                activity.trackAdapter.notifyDataSetChanged();
                // The container is shown only when the list is still empty after the refresh.
                if (activity.tracks.size() < 1) {
                    activity.container.setVisibility(View.VISIBLE);
                }
                break;
            case 2001:
                BebeToast toast = new BebeToast(activity);
                toast.setText((String) msg.obj);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
                break;
            case 2005:
                activity.trackAdapter.notifyDataSetChanged();
                break;
            case 2006:
                Dialogs.showSizeWarning(activity,
                        activity.getResources().getString(
                                R.string.size_warn), 0);
                break;
            default:
                break;
        }
    }
}
