package com.sun.fragment.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvelia.song.mobile.R;

import java.util.List;

/** Row of tab titles under which an underline follows the pager. */
public class TitleIndicator extends LinearLayout implements View.OnClickListener {
	private ViewPager pager;
	private int scrollX;
	private final Paint linePaint = new Paint();

	public TitleIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setWillNotDraw(false);
		linePaint.setColor(getResources().getColor(R.color.title_focus_color));
	}

	public void init(int startPos, List<TabInfo> tabs, ViewPager pager) {
		this.pager = pager;
		removeAllViews();
		for (int i = 0; i < tabs.size(); i++) {
			TextView title = new TextView(getContext());
			title.setText(tabs.get(i).getTitle());
			title.setGravity(Gravity.CENTER);
			title.setCompoundDrawablesWithIntrinsicBounds(0, tabs.get(i).getIconRes(), 0, 0);
			title.setTag(i);
			title.setOnClickListener(this);
			addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
		}
		onSwitched(startPos);
	}

	public void onScrolled(int scrollX) {
		this.scrollX = scrollX;
		invalidate();
	}

	public void onSwitched(int pos) {
		for (int i = 0; i < getChildCount(); i++) {
			TextView title = (TextView) getChildAt(i);
			title.setSelected(i == pos);
			title.setTextColor(getResources().getColor(i == pos ? R.color.title_focus_color : R.color.title_normal_color));
		}
		if (pager != null && pager.getWidth() > 0) {
			scrollX = pos * (pager.getWidth() + pager.getPageMargin());
		}
		invalidate();
	}

	@Override
	public void onClick(View v) {
		pager.setCurrentItem((Integer) v.getTag());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getChildCount();
		if (count == 0) {
			return;
		}
		float tabWidth = (float) getWidth() / count;
		int page = pager != null ? pager.getWidth() + pager.getPageMargin() : 0;
		float left = page > 0 ? scrollX * tabWidth / page : 0;
		int lineHeight = Math.max(2, getHeight() / 16);
		canvas.drawRect(left, getHeight() - lineHeight, left + tabWidth, getHeight(), linePaint);
	}
}
