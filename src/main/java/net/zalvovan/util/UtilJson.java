/*
 * Serializes string-keyed maps to JSON text with org.json, and offers a cheap shape check for
 * whether a string looks like a JSON object.
 */
package net.zalvovan.util;

import java.util.Map;

import org.json.JSONObject;

public class UtilJson {
	private UtilJson() {
	}

	public static String toJsonStr(Map<String, Object> value) {
		JSONObject js = new JSONObject(value);
		return js.toString();
	}

	public static String toJsonString(Map<String, String> value) {
		JSONObject js = new JSONObject(value);
		return js.toString();
	}

	public static boolean isTrueJsonString(String value) {
        // Only the first and last characters are checked, so "{x}" passes and whitespace-padded
        // JSON fails.
        return value != null && value.length() != 0 && value.charAt(0) == '{' && value.charAt(value.length() - 1) == '}';
	}
}
