/*
 * When the image is clicked, sends the bound SpecialBrief to the SpecialAdapter's handler in a
 * Message taken from that handler, with what set to 2016.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Message;
import android.view.View;

import com.cyvelia.song.mobile.beberhymes.bean.SpecialBrief;

class SpecialClickListener implements View.OnClickListener {

    final SpecialAdapter adapter;
    private final SpecialBrief special;
    SpecialClickListener(SpecialAdapter adapter, SpecialBrief item) {
        this.adapter = adapter;
        special = item;
    }
    @Override
    public void onClick(View v) {
            Message msg = adapter.handler.obtainMessage();
            msg.what = 2016;
            msg.obj = special;
            adapter.handler.sendMessage(msg);

    }

}
