/*
 * Text view that draws its left compound drawable and its text as one horizontally centred group,
 * by shifting the canvas before the normal drawing.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class DrawableCenterTextView extends TextView {

	public DrawableCenterTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas canvas) {

		Drawable[] drawables = getCompoundDrawables();
		if (drawables != null) {
			Drawable drawableLeft = drawables[0];
			if (drawableLeft != null) {
				float textWidth = getPaint().measureText(getText().toString());
				int drawablePadding = getCompoundDrawablePadding();
				int drawableWidth = 0;
				drawableWidth = drawableLeft.getIntrinsicWidth();
				float totalWidth = drawableWidth + textWidth + drawablePadding;
				// Shifts by half the free width. For a width of 200, drawable 24, padding 8 and
				// text 80, the group is 112 wide and moves right by 44.
				canvas.translate((getWidth() - totalWidth) / 2.0f, 0.0f);
			}
		}
		super.onDraw(canvas);
	}

}
