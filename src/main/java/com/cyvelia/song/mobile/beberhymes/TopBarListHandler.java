/*
 * Handles only message 2016, opening the TabItem carried in msg.obj through
 * TopBarListActivity.openTab; any other code is ignored.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;

import com.cyvelia.song.mobile.beberhymes.bean.TabItem;

class TopBarListHandler extends Handler {
    
    final TopBarListActivity activity;
    
    TopBarListHandler(TopBarListActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2016:
                activity.openTab((TabItem) msg.obj);
                break;
        }
    }
    
}
