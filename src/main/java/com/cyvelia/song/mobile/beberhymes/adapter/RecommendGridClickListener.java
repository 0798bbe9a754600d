/*
 * When a grid cover is clicked, sends a Message obtained from the RecommendGridAdapter's handler,
 * with what 2016 and obj set to the RecommendBiref captured at bind time.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.RecommendBiref;

class RecommendGridClickListener implements View.OnClickListener {

    final RecommendGridAdapter adapter;
    private final RecommendBiref recommend;
    RecommendGridClickListener(RecommendGridAdapter adapter, RecommendBiref item) {
        this.adapter = adapter;
        recommend = item;
    }
    @Override
    public void onClick(View v) {
            Message msg = adapter.handler.obtainMessage();
            msg.what = 2016;
            msg.obj = recommend;
            adapter.handler.sendMessage(msg);

    }

}
