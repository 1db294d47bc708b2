/*
 * Gives the screen width in pixels from the current display metrics.
 */
package com.mellelia.Appraiser.utils;

import android.content.Context;

public class DensityUtil {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
