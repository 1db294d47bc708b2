/*
 * Common base of the Gson response models, holding only the result code.
 */
package com.mellelia.Appraiser.http;

/**
 * 接口返回的公共部分: code 为 100000 表示成功.
 */
public class ResponseRoot {
	private int code;

	public int getCode() {
		return code;
	}
}
