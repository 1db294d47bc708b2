package com.mellelia.Appraiser.ui.activity;

import com.mellelia.Appraiser.ui.base.BaseActivity;

/**
 * 属于完整程序的页面, 这里只有入口
 */
public class SystemInfoActivity extends BaseActivity {
}
