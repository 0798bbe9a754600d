/*
 * Ticks the alarm dialog's countdown: each message shows the remaining count as two digits and
 * then decreases it, and finishes the dialog once the count has reached zero.
 */
package com.cyvelia.song.mobile.beberhymes;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class CountdownHandler extends Handler {

	final AlarmDialog dialog;

	CountdownHandler(AlarmDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (this.dialog.countdown == 0)
			this.dialog.finish();
		TextView timeText = this.dialog.timeText;
		timeText.setText("倒计时:"
				+ String.format("%02d", this.dialog.countdown));
		this.dialog.countdown -= 1;
	}
}
