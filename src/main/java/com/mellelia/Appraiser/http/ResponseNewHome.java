/*
 * Gson model for one page of treasure items: the shared code, a next-page number and a list of
 * HomeItem. Each item carries its owner, images, description and time, an optional Appraiser
 * verdict with content and price, and two lists of CommentEntity. Items and appraisers implement
 * Serializable, which lets them be put whole into an Intent or Bundle.
 */
package com.mellelia.Appraiser.http;

import com.mellelia.Appraiser.bean.CommentEntity;

import java.io.Serializable;
import java.util.List;

/**
 * home/checkedAction 与 home/checkingAction: 一页宝贝和下一页的页码.
 */
public class ResponseNewHome extends ResponseRoot {
	private HomeData data;

	public HomeData getData() {
		return data;
	}

	public static class HomeData {
		private int nextPage;
		private List<HomeItem> list;

		public int getNextPage() {
			return nextPage;
		}

		public List<HomeItem> getList() {
			return list;
		}
	}

	public static class HomeItem implements Serializable {
		/**
		 * Ids and the insert time are strings as given in the JSON, not numbers.
		 */
		private String treasure_id;
		private String user_id;
		private String user_name;
		private String avatar;
		private String images;
		private String treasure_images;
		private String treasure_description;
		private String insert_time;
		/** 鉴定结果, 还没有鉴定师时为 null */
		private Appraiser appraiser;
		/** 鉴定中的鉴定意见 */
		private List<CommentEntity> records;
		/**
		 * Ordinary comments, kept apart from the appraisal records above.
		 */
		private List<CommentEntity> comments;

		public String getTreasure_id() {
			return treasure_id;
		}

		public String getUser_id() {
			return user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getImages() {
			return images;
		}

		public String getTreasure_images() {
			return treasure_images;
		}

		public String getTreasure_description() {
			return treasure_description;
		}

		public String getInsert_time() {
			return insert_time;
		}

		public Appraiser getAppraiser() {
			return appraiser;
		}

		public List<CommentEntity> getRecords() {
			return records;
		}

		public List<CommentEntity> getComments() {
			return comments;
		}
	}

	public static class Appraiser implements Serializable {
		private String user_id;
		private String nickname;
		private String avatar;
		/** 鉴定意见 */
		private String content;
		/**
		 * The price is kept as text, not a number.
		 */
		private String price;

		public String getUser_id() {
			return user_id;
		}

		public String getNickname() {
			return nickname;
		}

		public String getAvatar() {
			return avatar;
		}

		public String getContent() {
			return content;
		}

		public String getPrice() {
			return price;
		}
	}
}
