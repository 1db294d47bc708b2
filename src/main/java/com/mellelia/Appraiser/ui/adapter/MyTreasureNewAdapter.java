/*
 * Declares the callback that list rows use to report a click on their data.
 */
package com.mellelia.Appraiser.ui.adapter;

public class MyTreasureNewAdapter {

	/**
	 * 列表项点击：收到该行的数据（TreasureEntity、SystemInfoEntity等）
	 */
	public interface onItemClickInterface {
		void click(Object entity);
	}
}
