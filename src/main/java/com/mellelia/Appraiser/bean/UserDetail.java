/*
 * Serializable profile of a user looked up by id. Apart from nickname, the private fields are
 * write-only here: the setters fill them, and only getNickname reads one back. Level, auth and
 * expert flags are kept as strings exactly as set, not parsed into numbers or booleans.
 */
package com.mellelia.Appraiser.bean;

import java.io.Serializable;

/**
 * 按 id 查到的用户资料 (Users/getUserById).
 */
public class UserDetail implements Serializable {
	private long user_id;
	private String nickname;
	private String mobile;
	private String currentLevel;
	private String currentLevelName;
	private String is_famous_expert;
	private String authLevel;
	private String authType;
	private String isSystem;
	private String description;
	private String authImage;
	private String qq;
	private String email;
	/**
	 * newType, newLevel and newLevelTitle form a second set of level fields beside currentLevel
	 * and currentLevelName; this class does not relate the two.
	 */
	private String newType;
	private String newLevel;
	private String newLevelTitle;

	public void setUser_id(long user_id) {
		this.user_id = user_id;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setCurrentLevel(String currentLevel) {
		this.currentLevel = currentLevel;
	}

	public void setCurrentLevelName(String currentLevelName) {
		this.currentLevelName = currentLevelName;
	}

	public void setIs_famous_expert(String is_famous_expert) {
		this.is_famous_expert = is_famous_expert;
	}

	public void setAuthLevel(String authLevel) {
		this.authLevel = authLevel;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setIsSystem(String isSystem) {
		this.isSystem = isSystem;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAuthImage(String authImage) {
		this.authImage = authImage;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setNewType(String newType) {
		this.newType = newType;
	}

	public void setNewLevel(String newLevel) {
		this.newLevel = newLevel;
	}

	public void setNewLevelTitle(String newLevelTitle) {
		this.newLevelTitle = newLevelTitle;
	}
}
