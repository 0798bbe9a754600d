/*
 * Handler for RecentPlayFragment2, bound to the looper of the thread that constructs it. It acts
 * only on code 1004, showing the fragment's empty view when tracks has no entries, and ignores
 * every other code.
 */
package com.cyvelia.song.mobile.beberhymes.categorylist;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecentPlayHandler2 extends Handler {

    private final RecentPlayFragment2 fragment;

    RecentPlayHandler2(RecentPlayFragment2 fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            case 1004:
                if (fragment.tracks.size() < 1)
                    fragment.emptyView.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }
}
