/*
 * Image view that sends every touch to a ColorFilterTouchListener, which darkens it while pressed
 * and fires its click on release. The pressed field is written by that listener.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {
	
	private ColorFilterTouchListener touchListener = new ColorFilterTouchListener(this);
	boolean pressed = false;
	
	public MyImageView(Context context) {
		super(context);
		setOnTouchListener(touchListener);
	}
	
	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(touchListener);
	}
	public MyImageView(Context context,AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
		setOnTouchListener(touchListener);
	}

}
