package com.mellelia.Appraiser.inter;

/**
 * 单个数据回调
 * @param <T>
 */
public interface onBasicView<T> {

	/**
	 * 成功回调函数
	 * @param data
	 */
	public void onSucess(T data);

	/**
	 * 失败回调函数
	 * @param code
	 * @param msg
	 */
	public void onFail(String code, String msg);

}
