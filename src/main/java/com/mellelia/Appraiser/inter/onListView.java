package com.mellelia.Appraiser.inter;

import java.util.ArrayList;

/**
 * 接口:listView加载数据
 * 
 */
public interface onListView<T> {
	/**
	 * 成功回调函数
	 * @param data
	 */
	public void onSucess(ArrayList<T> data);

	/**
	 * 失败回调函数
	 * @param code
	 * @param msg
	 */
	public void onFail(String code, String msg);

}
