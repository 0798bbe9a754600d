/*
 * Grid view whose measured height expands to its full content when its layout height is
 * wrap_content, for use inside a scrolling parent; any other height is measured normally.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.GridView;

public class MyGridView extends GridView {

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Field initializers run before this constructor body, so paint already exists here even
		// though it is declared below.
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setColor(0x5AAAAAAA);
	}
	private Path path = new Path();
	private Paint paint = new Paint();
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.rewind();
		float left = getLeft();
		float right = getRight();
		float top = getHeight() - 1.0f;
		float bottom = getHeight();
		path.moveTo(left, top);
		path.lineTo(right, top);
		path.lineTo(right,bottom);
		path.lineTo(left, bottom);
		path.close();
	}
	 /**
     * 重写该方法，达到使GridView适应ScrollView的效果
     */
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
		ViewGroup.LayoutParams params = getLayoutParams();
		// Layout params must be set before the view is measured, since they are read without a
		// null check.
		if ( params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
			// Integer.MAX_VALUE >> 2 fits within the size bits of a MeasureSpec.
			int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	                MeasureSpec.AT_MOST);
	        super.onMeasure(widthMeasureSpec, expandSpec);
		}
		else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
        
    }
	
}
