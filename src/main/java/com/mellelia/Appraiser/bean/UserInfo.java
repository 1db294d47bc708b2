/*
 * Serializable record of the logged-in user, stored and restored by SqlDataUtil and held by
 * ItApplication. Its session_id, image_token and message_token are copied into NetConst at
 * startup. These three have getters only, so they change only when a new object is built, as from
 * the server's JSON. The counters for treasures, records and footprints have setters only.
 */
package com.mellelia.Appraiser.bean;

import java.io.Serializable;

/**
 * 登录用户, 字段名与服务器返回的 JSON 一致; password 是登录时输入的密码.
 */
public class UserInfo implements Serializable {
	private long id;
	private String mobile;
	private String password;
	private String nickname;
	private String avatar;
	/**
	 * user_type and user_level are ints, while newType and newLevel are strings; the two sets are
	 * separate fields.
	 */
	private int user_type;
	private int user_level;
	private String session_id;
	private String image_token;
	private String message_token;
	private String newType;
	private String newLevel;
	/**
	 * newExp and newNextExp are strings, so any progress arithmetic must parse them first.
	 */
	private String newExp;
	private String newNextExp;
	private int treasure_number;
	private int treasure_record_number;
	private int foot_number;

	public long getId() {
		return id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public int getUser_level() {
		return user_level;
	}

	public void setUser_level(int user_level) {
		this.user_level = user_level;
	}

	public String getSession_id() {
		return session_id;
	}

	public String getImage_token() {
		return image_token;
	}

	public String getMessage_token() {
		return message_token;
	}

	public String getNewType() {
		return newType;
	}

	public void setNewType(String newType) {
		this.newType = newType;
	}

	public String getNewLevel() {
		return newLevel;
	}

	public void setNewLevel(String newLevel) {
		this.newLevel = newLevel;
	}

	public String getNewExp() {
		return newExp;
	}

	public void setNewExp(String newExp) {
		this.newExp = newExp;
	}

	public String getNewNextExp() {
		return newNextExp;
	}

	public void setNewNextExp(String newNextExp) {
		this.newNextExp = newNextExp;
	}

	public void setTreasure_number(int treasure_number) {
		this.treasure_number = treasure_number;
	}

	public void setTreasure_record_number(int treasure_record_number) {
		this.treasure_record_number = treasure_record_number;
	}

	public void setFoot_number(int foot_number) {
		this.foot_number = foot_number;
	}
}
