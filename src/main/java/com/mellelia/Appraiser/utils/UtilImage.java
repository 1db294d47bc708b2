/*
 * Holds one static helper that takes an image URL, a width and a height.
 */
package com.mellelia.Appraiser.utils;

public class UtilImage {

	// 未实现，始终返回 null
	public static String changQiNiu(String imgurl, int wdith, int height) {
		return null;
	}
}
