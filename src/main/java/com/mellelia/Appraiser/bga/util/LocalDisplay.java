package com.mellelia.Appraiser.bga.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸, init 之后可读.
 */
public class LocalDisplay {
	public static int SCREEN_WIDTH_PIXELS;
	public static int SCREEN_HEIGHT_PIXELS;
	public static float SCREEN_DENSITY;

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		SCREEN_WIDTH_PIXELS = dm.widthPixels;
		SCREEN_HEIGHT_PIXELS = dm.heightPixels;
		SCREEN_DENSITY = dm.density;
	}
}
