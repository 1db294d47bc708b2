/*
 * Callback for a list that asks for a full refresh or for the next batch.
 */
package com.mellelia.Appraiser.inter;

public interface ListviewLoadListener {

	/**
	 * 刷新
	 */
	public void onRefresh();
	
	/**
	 * 加载更多
	 */
	public void onLoadMore();

}
