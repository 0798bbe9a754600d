/*
 * Main-thread handler for one VideoListAdapter2 row that turns code-0 progress messages into a
 * percentage in the row's status text.
 */
package com.cyvelia.song.mobile.beberhymes.adapter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cyvelia.song.mobile.R;

class VideoProgressHandler extends Handler {
	final VideoListAdapter2 owner;
	private final TrackItemHolder holder;
	VideoProgressHandler(VideoListAdapter2 owner,Looper looper, TrackItemHolder holder) {
		super(looper);
		this.owner=owner;
		this.holder=holder;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		case 0:
			// arg1 is bytes done and arg2 the total. For example, 750 of 1000 gives 75.0 for the
			// format string. The division is done in float, so a zero total does not throw.
			holder.statusText.setText(owner.context.getResources().getString(R.string.list_download_tast_state_progress_info,
					100.0F * message.arg1 / message.arg2));
			break;
		default:
			break;
		}
	}
}
