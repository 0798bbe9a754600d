/*
 * List view that, when its layout height is wrap_content, measures with a very large at-most
 * height so it reports every row, letting it sit in a scrolling parent. Other heights are measured
 * normally.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class MyListView extends ListView {
	
	public MyListView(Context context, AttributeSet isSet) {
		super(context, isSet);
	}
	
	 /**
     * 重写该方法，达到使ListView适应ScrollView的效果
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
    	// Layout params must be set before measuring.
    	ViewGroup.LayoutParams lp = getLayoutParams();
    	if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
    		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
    	}
    	else {
    		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    	}
        
    }
}
