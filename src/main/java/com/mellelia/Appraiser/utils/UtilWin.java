/*
 * Converts density-independent pixels to device pixels.
 */
package com.mellelia.Appraiser.utils;

import android.content.Context;

public class UtilWin {

	/**
	 * dp 转 px, 如 48dp 在 density 2.0 上为 96px
	 */
	public static int dip2px(Context context, float dp) {
		// Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 1dp at
		// density 1.5 gives 1.5 + 0.5 = 2.0, so 2px.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
