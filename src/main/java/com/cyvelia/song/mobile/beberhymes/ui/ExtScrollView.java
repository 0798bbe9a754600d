/*
 * Scroll view that stops intercepting a gesture once its horizontal movement outweighs its
 * vertical movement, which leaves horizontal swipes to its children.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ExtScrollView extends ScrollView {
	
	private float lastX;
	private float lastY;
	private float totalDeltaX;
	private float totalDeltaY;
	
	public ExtScrollView(Context context,AttributeSet set) {
		super(context, set);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		//检测左右滑动
		switch(ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			totalDeltaX = 0.0f;
			totalDeltaY = 0.0f;
			lastX = ev.getX();
			lastY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float curX = ev.getX();
			float curY = ev.getY();
			// Sums the absolute steps since the down event. After moves of (10,3) and (10,3) the
			// totals are 20 and 6, so interception is declined.
			totalDeltaX += Math.abs(curX - lastX);
			totalDeltaY += Math.abs(curY - lastY);
			lastX = curX;
			lastY = curY;
			if (totalDeltaX > totalDeltaY) {
				return false;
			}
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}
	
}
