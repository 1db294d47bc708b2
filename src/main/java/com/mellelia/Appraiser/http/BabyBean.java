package com.mellelia.Appraiser.http;

import java.io.Serializable;

/**
 * 我的一件宝贝.
 */
public class BabyBean implements Serializable {
	private String treasure_id;
	private String images;
	private String treasure_description;

	public String getTreasure_id() {
		return treasure_id;
	}

	public String getImages() {
		return images;
	}

	public String getTreasure_description() {
		return treasure_description;
	}
}
