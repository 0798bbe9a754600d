/*
 * Confirm-button handler for the confirm dialog: it clears the shared showing flag, calls the
 * callback's onFinish and dismisses the dialog.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.app.Dialog;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	private final TaskCallback callback;
	private final Dialog dialog;
	ConfirmClickListener(TaskCallback callback,Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Dialogs.isDialogShowing = false;
		callback.onFinish();
		dialog.dismiss();
	}
}
