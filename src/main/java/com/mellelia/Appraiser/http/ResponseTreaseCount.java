/*
 * Gson model whose data holds a single count; if the field is missing, the count stays at 0.
 */
package com.mellelia.Appraiser.http;

/**
 * Users/appraisalTreasureCount: 用户已鉴定的宝贝数.
 */
public class ResponseTreaseCount extends ResponseRoot {
	private CountData data;

	public CountData getData() {
		return data;
	}

	public static class CountData {
		private int count;

		public int getCount() {
			return count;
		}
	}
}
