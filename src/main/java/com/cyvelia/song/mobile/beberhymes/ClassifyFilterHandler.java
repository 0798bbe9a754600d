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
                if (activity.pageIndex == 1) {
                    activity.adapter.clearData();
                }

                List<CommicBrief> temp = (List) msg.obj;
                if (temp.size() > 0) {
                    if (activity.appendItems(temp))
                        activity.adapter.notifyDataSetChanged();
                    activity.handler.sendEmptyMessage(1002);      //通知取消下拉加载进度条
                }
                break;
            case 1001:
                if (activity.loadingView != null)
                        activity.loadingView.show();
                break;
            case 1002:
                if (activity.loadingView != null)
                    activity.loadingView.dismiss();
                break;
            case 2016: {
                CommicBrief video = (CommicBrief) msg.obj;

                activity.play(video);
            }
            break;

            default:
                break;
        }
    }
}
