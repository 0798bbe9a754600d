/*
 * On a click, posts the bound CommicBrief to the CommicSpecialAdapter's handler. It uses a Message
 * taken from that handler with what set to 2016 and obj set to the entry.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.CommicBrief;

class CommicSpecialClickListener implements View.OnClickListener {

    final CommicSpecialAdapter adapter;
    private final CommicBrief brief;
    CommicSpecialClickListener(CommicSpecialAdapter adapter, CommicBrief item) {
        this.adapter = adapter;
        brief = item;
    }
    @Override
    public void onClick(View v) {
            Message msg = adapter.handler.obtainMessage();
            msg.what = 2016;
            msg.obj = brief;
            adapter.handler.sendMessage(msg);

    }

}
