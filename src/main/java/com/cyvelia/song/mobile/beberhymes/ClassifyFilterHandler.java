/*
 * Main-thread Handler for ClassifyFilterActivity that turns message codes into UI work. Code 1000
 * delivers a loaded page of CommicBrief items, 1001 and 1002 start and stop the loading view, and
 * 2016 opens a chosen item. Other code posts these codes through activity.handler, and this
 * handler posts 1002 back to itself after a non-empty page.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;

import java.util.List;

class ClassifyFilterHandler extends Handler {

    private final ClassifyFilterActivity activity;

    ClassifyFilterHandler(ClassifyFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1000:
                // A pageCount of 1 marks the first page, so its items replace the grid rather than
                // being appended.
                if (activity.pageCount == 1) {
                    activity.adapter.clear();
                }

                List<CommicBrief> temp = (List) msg.obj;
                if (temp.size() > 0) {
                    // The adapter is refreshed only when addBriefs reports a change, but 1002 is
                    // sent either way; an empty page skips both, leaving the loading view as it
                    // was.
                    if (activity.addBriefs(temp))
                        activity.adapter.notifyDataSetChanged();
                    activity.handler.sendEmptyMessage(1002);      //通知取消下拉加载进度条
                }
                break;
            case 1001:
                if (activity.loadingView != null)
                        activity.loadingView.startLoading();
                break;
            case 1002:
                if (activity.loadingView != null)
                    activity.loadingView.stopLoading();
                break;
            case 2016: {
                CommicBrief video = (CommicBrief) msg.obj;

                activity.openInstruction(video);
            }
            break;

            default:
                break;
        }
    }
}
