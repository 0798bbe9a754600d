/*
 * Gives a MyImageView its pressed look and its clicks. Touching down darkens the image. Lifting
 * inside the view's bounds clears the tint and calls performClick, unless the finger left the
 * bounds during the gesture; the owner's pressed flag records that case.
 */
package com.cyvelia.song.mobile.beberhymes.ui;

import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

class ColorFilterTouchListener implements View.OnTouchListener {
	
	final MyImageView owner;
	
	ColorFilterTouchListener(MyImageView view) {
		this.owner = view;
	}
	
	/**
	 * Four-by-five color matrix whose last column subtracts 50 from red, green and blue and leaves
	 * alpha alone, so the image is darkened.
	 */
	public final float[] colorMatrix = { 
		1, 0 , 0, 0, -50, 
		0, 1, 0, 0, -50, 
		0, 0, 1, 0, -50, 
		0, 0, 0 , 1, 0};

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			((ImageView) v).setColorFilter(new ColorMatrixColorFilter(
					colorMatrix));
			owner.pressed = false;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			if (event.getX() < v.getWidth() && event.getX() > 0
					&& event.getY() < v.getHeight() && event.getY() > 0) {
				if ( !owner.pressed ) {
					((ImageView) v).clearColorFilter();
					owner.performClick();
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (event.getX() < v.getWidth() && event.getX() > 0
					&& event.getY() < v.getHeight() && event.getY() > 0) {

			} else {
				((ImageView) v).clearColorFilter();
				owner.pressed = true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
			((ImageView) v).clearColorFilter();
		}
		// Consuming every event, starting with the down event, keeps the move and up events coming
		// to this listener.
		return true;
	}
	
}
