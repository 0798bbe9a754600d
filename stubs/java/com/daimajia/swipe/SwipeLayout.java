// Stand-in for daimajia AndroidSwipeLayout's SwipeLayout: the last child (surface) slides left to show the others at the right edge.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

	private final int touchSlop;
	private float downX, downY, startTx;
	private boolean dragging;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void close() {
		if (getChildCount() > 0)
			surface().setTranslationX(0);
	}

	private View surface() {
		return getChildAt(getChildCount() - 1);
	}

	private int bottomWidth() {
		return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		for (int i = 0; i < getChildCount() - 1; i++) {
			View child = getChildAt(i);
			int w = child.getMeasuredWidth();
			child.layout(right - left - w, child.getTop(), right - left, child.getBottom());
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = ev.getX();
			downY = ev.getY();
			startTx = getChildCount() > 0 ? surface().getTranslationX() : 0;
			dragging = false;
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
			float dx = ev.getX() - downX;
			dragging = Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY);
			if (dragging)
				getParent().requestDisallowInterceptTouchEvent(true);
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (getChildCount() < 2)
			return super.onTouchEvent(ev);
		float dx = ev.getX() - downX;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			onInterceptTouchEvent(ev);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				dragging = true;
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			if (dragging)
				surface().setTranslationX(Math.max(-bottomWidth(), Math.min(0, startTx + dx)));
			return true;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				surface().setTranslationX(surface().getTranslationX() < -bottomWidth() / 2f ? -bottomWidth() : 0);
			} else if (startTx != 0) {
				close();
			} else {
				ViewParent p = getParent();
				while (p != null && !(p instanceof AdapterView))
					p = p.getParent();
				if (p != null) {
					AdapterView<?> list = (AdapterView<?>) p;
					int position = list.getPositionForView(this);
					if (position != AdapterView.INVALID_POSITION)
						list.performItemClick(this, position, list.getItemIdAtPosition(position));
				}
			}
			return true;
		default:
			return true;
		}
	}
}
