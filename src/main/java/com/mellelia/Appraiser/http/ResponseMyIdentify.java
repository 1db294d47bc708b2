package com.mellelia.Appraiser.http;

import java.io.Serializable;
import java.util.List;

/**
 * 我鉴定过的宝贝.
 */
public class ResponseMyIdentify extends ResponseRoot {
	private List<userIdentify> data;

	public List<userIdentify> getData() {
		return data;
	}

	public static class userIdentify implements Serializable {
		private String treasure_id;
		private String user_id;
		private String images;
		private String treasure_description;
		private String content;

		public String getTreasure_id() {
			return treasure_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getImages() {
			return images;
		}

		public String getTreasure_description() {
			return treasure_description;
		}

		public String getContent() {
			return content;
		}
	}
}
