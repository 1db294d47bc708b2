/*
 * Empty holder type; only its nested userIdentify class is used, as a type.
 */
package com.mellelia.Appraiser.http;

/**
 * 我鉴定过的宝贝; 这里只用作列表点击回调的参数类型.
 */
public class ResponseMyIdentify {

	public static class userIdentify {
	}
}
