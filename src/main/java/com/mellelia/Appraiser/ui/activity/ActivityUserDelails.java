/*
 * Activity exposing a static setnType hook that takes an int type.
 */
package com.mellelia.Appraiser.ui.activity;

import com.mellelia.Appraiser.ui.base.BaseActivity;

/**
 * 宝贝详情页面, 属于完整程序; 这里只有列表调用的成员
 */
public class ActivityUserDelails extends BaseActivity {

	public static void setnType(int type) {
	}
}
