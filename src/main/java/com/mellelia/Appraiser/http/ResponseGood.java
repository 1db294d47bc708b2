/*
 * Gson model for one page of articles: the shared code, a list of ContentInfo and the number of
 * the page to ask for next.
 */
package com.mellelia.Appraiser.http;

import com.mellelia.Appraiser.bean.ContentInfo;

import java.util.List;

/**
 * home/contentsAction: 一页文章和下一页的页码.
 */
public class ResponseGood extends ResponseRoot {
	private GoodData data;

	public GoodData getData() {
		return data;
	}

	public static class GoodData {
		private int nextPage;
		private List<ContentInfo> list;

		public int getNextPage() {
			return nextPage;
		}

		public List<ContentInfo> getList() {
			return list;
		}
	}
}
