/*
 * Serializable holder for a treasure or a user passed between screens. All fields are public, so
 * most reads go straight to the fields; the setters only assign.
 */
package com.mellelia.Appraiser.bean;

import java.io.Serializable;

/**
 * 在页面之间传递的宝贝或用户 (Intent 里的 "entity").
 */
public class CollectionTreasure implements Serializable {
	public long treasure_id;
	public long user_id;
	public String image;
	public String authImage;
	public String authName;
	public String company;

	public void setTreasure_id(long treasure_id) {
		this.treasure_id = treasure_id;
	}

	public long getUser_id() {
		return user_id;
	}

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public void setAuthImage(String authImage) {
		this.authImage = authImage;
	}

	public void setAuthName(String authName) {
		this.authName = authName;
	}

	public void setCompany(String company) {
		this.company = company;
	}
}
