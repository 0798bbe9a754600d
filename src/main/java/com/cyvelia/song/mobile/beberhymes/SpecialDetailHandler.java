/*
 * Applies SpecialDetailActivity's UI updates by message code. Code 1000 shows a loaded description
 * with its cover and comics, 1001 starts the loading view, 1002 stops it, and 2016 opens the
 * CommicBrief carried in msg.obj.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.bean.SpecialDescription;

class SpecialDetailHandler extends Handler {

    final SpecialDetailActivity activity;

    SpecialDetailHandler(SpecialDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1000:
            // When descriptionCount is 1, the brief list is cleared so the incoming comics replace
            // the earlier ones instead of extending them.
            if (activity.descriptionCount == 1) {
                activity.briefs.clear();
            }
            // The description is stored even when it is null; in that case the rest of this case
            // is skipped and the loading view is not stopped here.
            activity.description = (SpecialDescription) msg.obj;
            if (null != activity.description) {
                activity.descView.setText(activity.description.getDescription()); // 描述
                activity.imageLoader2.displayImage(activity.description.getMobile_header_pic(), activity.coverView);// 封面

                activity.scrollView.setVisibility(View.VISIBLE);
                // addNewBriefs reports whether the list changed, and the adapter is notified only
                // when it did.
                boolean refresh = activity.addNewBriefs(activity.description.getComics());
                if (refresh) {
                    activity.adapter.notifyDataSetChanged();
                }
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
            activity.startCartoonActivity((CommicBrief) msg.obj);
            break;
        }
    }

}
