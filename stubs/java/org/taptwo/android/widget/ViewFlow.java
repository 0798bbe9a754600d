// Stand-in for the (obfuscated) ViewFlow widget: an adapter-backed horizontal pager; a() starts auto flow, b() next, c() previous.
package org.taptwo.android.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {

	private final int touchSlop;
	private Adapter adapter;
	private h switchListener;
	private int current;
	private long timeSpan = 3000;
	private float downX;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			show(Math.min(current, Math.max(0, adapter.getCount() - 1)), false);
		}
	};
	private final Runnable autoFlow = new Runnable() {
		public void run() {
			b();
			postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		if (this.adapter != null)
			this.adapter.unregisterDataSetObserver(observer);
		this.adapter = adapter;
		adapter.registerDataSetObserver(observer);
		show(0, false);
	}

	public void setOnViewSwitchListener(h listener) {
		switchListener = listener;
	}

	public void setTimeSpan(long timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void a() {
		removeCallbacks(autoFlow);
		postDelayed(autoFlow, timeSpan);
	}

	public void b() {
		if (adapter != null && current + 1 < adapter.getCount())
			show(current + 1, true);
	}

	public void c() {
		if (current > 0)
			show(current - 1, true);
	}

	private void show(int position, boolean notify) {
		current = position;
		View old = getChildAt(0);
		removeAllViews();
		if (adapter == null || position >= adapter.getCount())
			return;
		View page = adapter.getView(position, old, this);
		addView(page);
		if (notify && switchListener != null)
			switchListener.a(page, position);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(autoFlow);
		super.onDetachedFromWindow();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
			downX = ev.getX();
		return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = ev.getX() - downX;
			if (dx < -touchSlop)
				b();
			else if (dx > touchSlop)
				c();
		}
		return true;
	}
}
