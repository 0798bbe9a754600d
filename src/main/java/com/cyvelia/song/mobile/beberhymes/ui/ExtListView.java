/*
 * List view that always measures at its full content height, so it can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExtListView extends ListView {

	public ExtListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public ExtListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	  /** 
     * 设置不滚动 
     */  
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
  
         // Shifting right by two keeps the size within the bits MeasureSpec leaves free after the
         // mode.
         int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(  
           Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);  
         super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);  
    }
}
