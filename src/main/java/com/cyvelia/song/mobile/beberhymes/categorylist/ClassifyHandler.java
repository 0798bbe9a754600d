/*
 * Applies the data and UI requests posted to a ClassifyFragment, reading and writing the
 * fragment's package-private fields on the handler's thread.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.bean.ClassifyBrief;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

import java.util.List;

class ClassifyHandler extends Handler {
    final ClassifyFragment fragment;

    ClassifyHandler(ClassifyFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1002: // 成功加载数据
                // page is read when the message runs. It is 1 right after the first refresh that
                // delivered data, so that batch replaces the list instead of extending it. Batches
                // posted from onLoaded see page 0 and are appended.
                if (fragment.page == 1) {
                    fragment.classifyList.clear();
                }
                List<ClassifyBrief> list = (List<ClassifyBrief>) msg.obj;
                // An empty list changes nothing and leaves the spinner as it is.
                if (list.size() > 0) {
                    if (fragment.addNewBriefs(list)) {
                        fragment.adapter.notifyDataSetChanged();
                    }
                    fragment.loadingView.stopLoading();
                }
                break;
            // 1001 redraws the grid without touching the list. 1007 only shows the retry area.
            case 1001:
                fragment.adapter.notifyDataSetChanged();
                break;
            case 1007:
                fragment.container.setVisibility(View.VISIBLE);
                break;
            case 2006:
                Dialogs.showSizeWarning(fragment.getActivity(),
                        fragment.getResources().getString(R.string.size_warn),
                        0);
                break;

            case 2016:
                // obj must hold a ClassifyBrief. It is cast and handed to openClassifyFilter.
                fragment.openClassifyFilter((ClassifyBrief) msg.obj);
                break;

        }
    }
}
