/*
 * Gson model for the banner list response; each Banner gives an image, a treasure id and a link
 * address.
 */
package com.mellelia.Appraiser.http;

import com.mellelia.Appraiser.bga.net.Response4Banner;

/**
 * home/hotsAction: 轮播图列表.
 */
public class ResponseBanner extends Response4Banner {

	public static class Banner {
		private String image;
		/** 宝贝 id, "0" 表示没有宝贝, 点击时打开 address */
		private String treasure_id;
		private String address;

		public String getImage() {
			return image;
		}

		public String getTreasure_id() {
			return treasure_id;
		}

		public String getAddress() {
			return address;
		}
	}
}
