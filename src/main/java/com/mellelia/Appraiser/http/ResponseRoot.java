package com.mellelia.Appraiser.http;

/**
 * 接口返回的公共部分: code 为 100000 表示成功, 其他为失败, msg 为说明.
 */
public class ResponseRoot {
	private int code;
	private String msg;

	public int getCode() {
		return code;
	}
}
