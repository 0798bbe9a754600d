/*
 * Dismisses its SpinnerPopup's window when the popup's background is clicked; does nothing if the
 * window is missing or already hidden.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.view.View;

class SpinnerDismissListener implements View.OnClickListener {
	
	final SpinnerPopup spinnerPopup;
	
	SpinnerDismissListener(SpinnerPopup popup) {
		this.spinnerPopup = popup;
	}
	
	@Override
	public void onClick(View v) {
		if ((spinnerPopup.popupWindow != null) && spinnerPopup.popupWindow.isShowing()) {
			spinnerPopup.popupWindow.dismiss();
		}
	}
}
