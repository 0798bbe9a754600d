/*
 * Full-screen PopupWindow that lists an IntervalAdapter's rows. The caller's item click listener
 * handles selection, and clicks on the background frame close the popup through
 * SpinnerDismissListener.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyvelia.song.mobile.R;
import com.cyvelia.song.mobile.beberhymes.adapter.IntervalAdapter;

public class SpinnerPopup {
	
	/**
	 * Package-visible so that SpinnerDismissListener can dismiss it.
	 */
	PopupWindow popupWindow;
	private ListView listView;
	
	/**
	 * The adapter and listener are attached before the window is built, so the list is already
	 * populated when first shown.
	 */
	public SpinnerPopup(Context context,AdapterView.OnItemClickListener itemClickListener,IntervalAdapter adapter) {
		View pop = LayoutInflater.from(context).inflate(R.layout.spinner_window_layout, null);
		listView = (ListView) pop.findViewById(R.id.spinner);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		popupWindow = new PopupWindow(pop, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setIgnoreCheekPress();
		//设置窗体背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		FrameLayout background = (FrameLayout) pop.findViewById(R.id.interval_backgroud);
		background.setOnClickListener(new SpinnerDismissListener(this));		
	}
	
	/**
	 * Does nothing when the popup is already hidden.
	 */
	public void dismiss() {
		if (popupWindow.isShowing()) popupWindow.dismiss();
	}
	
	public void showAtCenter(View parent) {
		int[] location = new int[2];
		parent.getLocationOnScreen(location);
		// Centred in the window that holds parent, with no offset.
		popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}
	
}
