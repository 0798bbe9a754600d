/*
 * Converts dp values to pixels using the screen density.
 */
package com.cyvelia.song.mobile.bebeframework.util;

import android.content.Context;

/**
 * 分辨率转换类
 */
public class DensityUtils {

	/**
	 * dp转为px
	 */
	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: 11dp at density 1.5 is 16.5, giving 17.
		return (int) (dpValue * scale + 0.5F);
	}
}
