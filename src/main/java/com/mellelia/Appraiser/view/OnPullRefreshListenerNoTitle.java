package com.mellelia.Appraiser.view;

/**
 * 下拉刷新回调接口
 */
public interface OnPullRefreshListenerNoTitle {
	// 当下拉到ListView顶部时调用
	void onPullDownRefresh(UpDownListViewNoTitle listView);
}
