/*
 * Single-button handler that clears the shared dialog-showing flag and dismisses its dialog
 * without calling any callback.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {

	private final Dialog dialog;
	
	DismissClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Dialogs.isDialogShowing = false;
		dialog.dismiss();
	}
}
