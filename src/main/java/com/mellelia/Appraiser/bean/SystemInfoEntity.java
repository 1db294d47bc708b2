/*
 * Serializable notice record with id, title and content behind accessors. isSelect is public and
 * mutable, so list screens can toggle it in place while picking items to delete.
 */
package com.mellelia.Appraiser.bean;

import java.io.Serializable;

/**
 * 一条系统通知 (或足迹); isSelect 为批量删除时的选中状态.
 */
public class SystemInfoEntity implements Serializable {
	private long id;
	private String title;
	private String content;
	public boolean isSelect;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
