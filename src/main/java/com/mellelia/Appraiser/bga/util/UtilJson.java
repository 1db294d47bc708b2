package com.mellelia.Appraiser.bga.util;

import com.google.gson.Gson;

import java.util.Map;

/**
 * 请求参数转 JSON 字符串.
 */
public class UtilJson {

	public static String toJsonStr(Map<String, Object> map) {
		return new Gson().toJson(map);
	}
}
