package com.mellelia.Appraiser.view;

/**
 * 下拉到底部，加载更多接口。
 */
public interface OnLoadMoreListenerNoTitle {

	// 当下拉到ListView底部时调用
	void onLoadMore(UpDownListViewNoTitle listView);
}
