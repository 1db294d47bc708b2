/*
 * Serializable record of one comment or appraisal opinion. Its public fields are read directly;
 * getters exist only for the three level and type strings.
 */
package com.mellelia.Appraiser.bean;

import java.io.Serializable;

/**
 * 一条评论或鉴定意见; to_user_id 不为 0 时是对 to_user_name 的回复.
 */
public class CommentEntity implements Serializable {
	public long user_id;
	public String authName;
	public String authImage;
	public String content;
	public String insert_time;
	public long to_user_id;
	public String to_user_name;
	public String authLevel;
	public String newType;
	public String newLevel;

	public String getAuthLevel() {
		return authLevel;
	}

	public String getNewType() {
		return newType;
	}

	public String getNewLevel() {
		return newLevel;
	}
}
