/*
 * Main-thread message handler for the author page: 1001 and 1002 start and stop the loading view
 * if one exists, 1000 delivers a page of user data, and 2016 opens the comic carried in the
 * message.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;
import com.cyvelia.song.mobile.beberhymes.bean.UserCenterUserInfo;

class AuthorMessageHandler extends Handler {

    final AuthorIntroductionActivity activity;

    AuthorMessageHandler(AuthorIntroductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1001:
                if (activity. loadingView != null) {
                    activity. loadingView.startLoading();
                }
                break;

            case 1002:
                if (activity. loadingView != null) {
                    activity. loadingView.stopLoading();
                }
                break;
            case 1000:
                // On page 1 the list is emptied first, so a first-page load replaces the comics
                // instead of appending to them.
                if (activity.page == 1) {
                    activity. comics.clear();
                }
                activity.userInfo = (UserCenterUserInfo)msg.obj;
                if (activity.userInfo != null){
                    // The adapter is refreshed only when addNewComics returns true. The
                    // stop-loading message below is sent whenever user info is non-null, but it is
                    // not sent when user info is null.
                    if (activity.addNewComics(activity.userInfo.getData()))
                    activity.adapter.notifyDataSetChanged();
                    activity.handler.sendEmptyMessage(1002);
            }
            break;
            case 2016:
                activity. openComic((CommicBrief) msg.obj);
                break;
            default:
                break;
    }
}
}
