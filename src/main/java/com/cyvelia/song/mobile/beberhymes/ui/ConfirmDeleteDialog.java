/*
 * Wraps a full-screen PopupWindow holding the delete-confirmation layout with its cancel and
 * confirm buttons. Callers register one click listener for both buttons, show the popup centred
 * over a parent view, and dismiss it when done.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyvelia.song.mobile.R;

public class ConfirmDeleteDialog {
	
	private PopupWindow popupWindow;
	private Button cancelButton;
	private Button confirmButton;
	
	public ConfirmDeleteDialog (Context context) {
		View layoutView = LayoutInflater.from(context).inflate(R.layout.downloads_confirm_delete_layout, null);
		//获取控件引用
		cancelButton = (Button) layoutView.findViewById(R.id.cancel);
		confirmButton = (Button) layoutView.findViewById(R.id.confirm);
		
		//设置窗体大小
		popupWindow = new PopupWindow(layoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setFocusable(true);
		popupWindow.setIgnoreCheekPress();
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
	}
	
	/**
	 * Does nothing when the popup is not showing.
	 */
	public void dismiss() {
		if (popupWindow.isShowing()) popupWindow.dismiss();
	}
	
	/**
	 * The same listener receives both buttons, so it must tell them apart by the clicked view, for
	 * example by its id.
	 */
	public void setButtonsClickListener(View.OnClickListener listener) {
		cancelButton.setOnClickListener(listener);
		confirmButton.setOnClickListener(listener);
	}
	
	public void showAtCenter(View parent) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Gravity.CENTER with zero offsets centres the popup in the window that holds parent.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
	public boolean isShowing() {
		return popupWindow.isShowing();
	}
}
