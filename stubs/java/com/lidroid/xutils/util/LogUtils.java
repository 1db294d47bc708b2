// Stand-in for xUtils 2 LogUtils (not served by any registry): logs through android.util.Log with
// the calling class's simple name as the tag.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static void d(String content) {
		Log.d(callerTag(), content);
	}

	public static void i(String content) {
		Log.i(callerTag(), content);
	}

	private static String callerTag() {
		String name = new Throwable().getStackTrace()[2].getClassName();
		// xUtils' tag also holds the caller's method and line number; here only the class name is
		// used.
		return name.substring(name.lastIndexOf('.') + 1);
	}
}
