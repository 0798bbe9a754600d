/*
 * Applies list-screen messages on its Looper thread to the shared state of AudioListActivity: it
 * merges a loaded page into audioList, refreshes the adapter, reveals the main container, opens a
 * detail view or shows a size warning. Codes without a case are ignored.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.AudioBean;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class AudioListHandler extends Handler {
    final AudioListActivity activity;

    AudioListHandler(AudioListActivity activity){
        this.activity = activity;

    }
    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002:
                // Page 1 is a fresh load, so old rows are dropped before the new page is appended,
                // while later pages accumulate.
                if (activity.page == 1) {
                    activity.audioList.clear();
                }
                // msg.obj must be a List of AudioBean, because this cast is unchecked.
                List<AudioBean> tempAudios = (List<AudioBean>) msg.obj;
                // An empty page appends nothing and skips the adapter refresh.
                if (tempAudios.size() > 0) {
                    activity.audioList.addAll(tempAudios);
                    activity.adapter.notifyDataSetChanged();
                }
                break;

            case 1001:
                activity.adapter.notifyDataSetChanged();
                break;

            //加载完成
            case 1007:
                activity.mainContainer.setVisibility(View.VISIBLE);
                break;

            case 2016:
                activity.openDetail((AudioBean) msg.obj);
                break;

            case 2006 :
                Dialogs.showSizeWarning(activity, activity.getResources().getString(R.string.size_warn), 0);
                break;
        }
    }
}
