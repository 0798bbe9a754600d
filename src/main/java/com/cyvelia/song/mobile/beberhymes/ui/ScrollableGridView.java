/*
 * Grid view that always measures with a very large at-most height, so it reports the height of all
 * its rows and leaves scrolling to an enclosing container.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ScrollableGridView extends GridView {

	public ScrollableGridView(Context context) {
		super(context);
	}
	
	public ScrollableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ScrollableGridView (Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	 /** 
     * 设置不滚动 
     */  
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
  
         // Integer.MAX_VALUE >> 2 keeps the size clear of the MeasureSpec mode bits.
         int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(  
           Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
         super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);  

    }  

}
