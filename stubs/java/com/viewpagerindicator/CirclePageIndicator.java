// Stand-in for ViewPagerIndicator's CirclePageIndicator: one dot per page of a ViewPager, the current one filled.
package com.viewpagerindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager pager;
	private int current;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = 4 * getResources().getDisplayMetrics().density;
		fill.setColor(0xFFFFFFFF);
		stroke.setColor(0xFF999999);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(radius / 4);
	}

	public void setViewPager(ViewPager view) {
		pager = view;
		pager.setOnPageChangeListener(this);
		if (pager.getAdapter() != null) {
			pager.getAdapter().registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					requestLayout();
					invalidate();
				}
			});
		}
		current = pager.getCurrentItem();
		invalidate();
	}

	private int count() {
		return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		int w = (int) (count() * 3 * radius) + getPaddingLeft() + getPaddingRight();
		int h = (int) (2 * radius + 2) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int n = count();
		float x = (getWidth() - (n - 1) * 3 * radius) / 2f;
		float y = getHeight() / 2f;
		for (int i = 0; i < n; i++, x += 3 * radius) {
			if (i == current)
				canvas.drawCircle(x, y, radius, fill);
			canvas.drawCircle(x, y, radius, stroke);
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	public void onPageScrollStateChanged(int state) {
	}
}
