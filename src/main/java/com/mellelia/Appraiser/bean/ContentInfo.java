/*
 * Serializable article record with an id, title and image behind plain getters and setters. Being
 * Serializable, it can be passed between screens.
 */
package com.mellelia.Appraiser.bean;

import java.io.Serializable;

/**
 * 一篇文章 (知识学堂 / 新闻公告).
 */
public class ContentInfo implements Serializable {
	private long id;
	private String title;
	private String image;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
