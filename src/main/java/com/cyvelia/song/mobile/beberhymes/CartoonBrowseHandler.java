/*
 * Applies results on the comic page browser's handler thread. Message 2004 carries a
 * ChapterImgInfo whose page URLs are added to the activity's items. It then resets the indicator
 * to page 1 and posts 2000, which refreshes the adapter and shows the empty view when the list is
 * empty. Message 2001 shows msg.obj as a toast, 2005 only refreshes, and 2006 shows the size
 * warning dialog.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.bebeframework.dialog.BebeToast;
import com.cyvelia.song.mobile.beberhymes.bean.ChapterImgInfo;
import com.cyvelia.song.mobile.beberhymes.util.Dialogs;

@SuppressWarnings("deprecation")
class CartoonBrowseHandler extends Handler {
    final CartoonBrowseActivity activity;

    CartoonBrowseHandler(CartoonBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2000:
                activity.adapter.notifyDataSetChanged();
                // The empty view appears only when no pages are loaded.
                if (activity.items.size() < 1)
                    activity.container.setVisibility(View.VISIBLE);
                break;
            case 2001:
                BebeToast toast = new BebeToast(activity);
                toast.setText((String) msg.obj);
                toast.setDuration(0);
                toast.show();
                break;
            case 2004:
                if (activity.pageCount == 1) {
                    // The first page of results replaces the list; any other pageCount appends to
                    // it.
                    activity.items.clear();
                }
                activity.chapterImgInfo = (ChapterImgInfo) msg.obj;
                activity.loadingView.stopLoading();
                // A null result still stops the loader but leaves the items, the indicator and the
                // adapter as they were.
                if (activity.chapterImgInfo != null) {
                    activity.items.addAll(activity.chapterImgInfo.getPage_url());
                    // The indicator always restarts at page 1: chapterIndex 3 with 12 items gives
                    // "3话  1/12".
                    activity.indicator.setText(new StringBuilder(String.valueOf(activity.chapterIndex)).append("话").append("  ").append(1).append("/").append(activity.items.size())
                            .toString());
                    // The refresh goes through message 2000 so its empty-list check runs after the
                    // new items are in place.
                    activity.handler.sendEmptyMessage(2000);
                }
                break;
            case 2005:
                activity.adapter.notifyDataSetChanged();
                break;
            case 2006:
                Dialogs.showSizeWarning(activity, activity.getResources().getString(R.string.size_warn), 0);
                break;
            default:
                break;
        }
    }
}
