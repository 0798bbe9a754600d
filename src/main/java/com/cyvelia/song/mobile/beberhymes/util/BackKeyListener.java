/*
 * Handles Back in a confirm dialog like its cancel button does: it clears the shared flag, calls
 * onStart and dismisses the dialog.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {

	private final TaskCallback callback;

	BackKeyListener(TaskCallback callback) {
		this.callback = callback;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		// Only ACTION_DOWN is handled, so one press runs the callback once rather than again on
		// key-up.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Dialogs.isDialogShowing = false;
			callback.onStart();
			dialog.dismiss();
		}
		return false;
	}
}
