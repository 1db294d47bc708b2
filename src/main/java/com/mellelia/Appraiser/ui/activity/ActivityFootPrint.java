package com.mellelia.Appraiser.ui.activity;

import com.mellelia.Appraiser.ui.base.BaseActivity;

/**
 * 足迹页面, 属于完整程序; 这里只有删除适配器调用的成员
 */
public class ActivityFootPrint extends BaseActivity {

	/** 删除成功后退出删除模式 */
	public void exitDelete() {
	}
}
