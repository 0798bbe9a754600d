/*
 * Builds and shows two custom dialogs, a one-button size warning and a confirm/cancel prompt, and
 * neither can be cancelled. Each one keeps the newest dialog in a static slot for dismissCurrent
 * and raises the public isDialogShowing flag. The button and key listener classes lower that flag
 * again when they dismiss. The confirm prompt sends confirm to the callback's onFinish, and sends
 * both cancel and Back to onStart.
 */
package com.cyvelia.song.mobile.beberhymes.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;

public class Dialogs {

	/**
	 * Holds only the most recently built dialog; showing another one replaces this reference.
	 */
	private static Dialog currentDialog = null;

	public static boolean isDialogShowing = false;

	public static void dismissCurrent() {
		if (currentDialog != null && currentDialog.isShowing()) {
			currentDialog.dismiss();
		}
	}

	public static void showSizeWarning(Context context, String msg, int type) {
		showSizeWarningWithListener(context, msg, type, null);
	}

	public static void showSizeWarningWithListener(final Context context,
			String msg, int type, DialogInterface.OnDismissListener listener) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog_sizewarn_layout);
		currentDialog = dialog;
		// Back cannot cancel it, so the button is the way to close it.
		dialog.setCancelable(false);
		TextView tv = (TextView) dialog.findViewById(R.id.alarm_text);
		tv.setText(msg);

		Button start = (Button) dialog.findViewById(R.id.overrest);
		start.setOnClickListener(new DismissClickListener(dialog));
		// A null listener is allowed and leaves the dialog with no dismiss callback.
		dialog.setOnDismissListener(listener);
		isDialogShowing = true;	
		dialog.show();

	}

	public static void showConfirmDialog(Context context, String msg,
			String subMsg, final int confirm, final int cancel,
			final TaskCallback callback) {
		showConfirmDialogWithListener(context, msg, subMsg, confirm, cancel,
				callback, null);
	}

	public static void showConfirmDialogWithListener(Context context,
			String msg, String subMsg, final int confirm, final int cancel,
			final TaskCallback callback, DialogInterface.OnDismissListener listener) {
		Dialog dialog = new Dialog(context, R.style.dialog);
		dialog.setContentView(R.layout.dialog_exit_layout);
		currentDialog = dialog;
		// With cancel turned off, Back goes to the BackKeyListener set below instead of closing
		// the dialog.
		dialog.setCancelable(false);

		TextView textView = (TextView) dialog.findViewById(R.id.text);
		textView.setText(msg);
		TextView subTextView = (TextView) dialog.findViewById(R.id.sub_text);
		subTextView.setText(subMsg);
		Button confirmBtn = (Button) dialog.findViewById(R.id.confirm);
		Button cancelBtn = (Button) dialog.findViewById(R.id.cancel);
		confirmBtn.setOnClickListener(new ConfirmClickListener(callback, dialog));
		cancelBtn.setOnClickListener(new CancelClickListener(callback, dialog));
		dialog.setOnKeyListener(new BackKeyListener(callback));
		dialog.setOnDismissListener(listener);
		isDialogShowing = true;
		dialog.show();
	}
}
