/*
 * Callback for a tap on a page of AbSlidingPlayView.
 */
package com.mellelia.Appraiser.auto;

/**
 * 轮播图点击: position is the index of the tapped page in the list given to addViews.
 */
public interface AbOnItemClickListener {

	void onClick(int position);
}
