/*
 * Server base address that every request path is appended to, plus one endpoint builder.
 */
package com.mellelia.Appraiser.config;

/**
 * 接口地址.
 */
public class UrlUtil {
	public static final String BASE_URL = "http://api.appraiser.example:8080/";

	/** 按 id 查用户资料, 参数 sid 与 user_id 由调用者拼接 */
	public static String getUserById() {
		return BASE_URL + "Users/getUserById";
	}
}
