/*
 * Cancel-button handler for the confirm dialog: it clears the shared showing flag, calls the
 * callback's onStart and dismisses the dialog.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {

	private final TaskCallback callback;
	private final Dialog dialog;
	CancelClickListener(TaskCallback callback,Dialog dialog) {
		this.callback = callback;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Dialogs.isDialogShowing = false;
		callback.onStart();
		dialog.dismiss();
	}
}
