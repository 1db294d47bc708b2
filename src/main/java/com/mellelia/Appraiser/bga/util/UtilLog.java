/*
 * Thin wrapper that sends info-level messages to the Android log.
 */
package com.mellelia.Appraiser.bga.util;

import android.util.Log;

/**
 * 日志.
 */
public class UtilLog {

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}
}
