/*
 * init accepts a Context and does nothing with it.
 */
package com.mellelia.Appraiser.bga.util;

import android.content.Context;

/**
 * 屏幕尺寸; 这里的代码不读取, 只有 ChildFragment 调用的 init.
 */
public class LocalDisplay {

	public static void init(Context context) {
	}
}
