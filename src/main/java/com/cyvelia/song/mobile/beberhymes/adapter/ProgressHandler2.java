/*
 * Per-row handler on the main looper. It turns a what=0 message into a percentage string in the
 * row's download text and ignores every other code. Download progress listeners send it messages
 * from worker threads.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvelia.song.mobile.R;

class ProgressHandler2 extends Handler {
    private final DetailViewHolder holder;
    final DetailAdapter owner;

    ProgressHandler2(DetailAdapter owner, Looper looper, DetailViewHolder holder) {
        super(looper);
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            case 0:
                // arg1 is the downloaded amount, arg2 the total size
                this.holder.downloadText.setText(this.owner.context.getResources().getString(R.string.list_download_tast_state_progress_info, new Object[] { Float.valueOf(msg.arg1 * 100.0F / msg.arg2) }));
                break;
            default:
                break;
        }
    }
}
