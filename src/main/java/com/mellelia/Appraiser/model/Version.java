/*
 * Holds one version record as plain strings. Setters store each value and getters return it
 * unchanged; nothing is parsed or checked, so every field is null until it is set.
 */
package com.mellelia.Appraiser.model;

import java.io.Serializable;

/**
 * Implements Serializable so a record can go through Java object serialization; every field is a
 * String, which is serializable as well.
 */
public class Version implements Serializable {
	private String id;
	/**
	 * Kept as raw text; no date parsing happens here.
	 */
	private String updateDate;
	private String versionContent;
	private String versionId;
	private String versionState;
	private String versionType;
	private String versionUrl;

	public void setId(String id) {
		this.id = id;
	}

	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}

	public void setVersionContent(String versionContent) {
		this.versionContent = versionContent;
	}

	public void setVersionId(String versionId) {
		this.versionId = versionId;
	}

	public void setVersionState(String versionState) {
		this.versionState = versionState;
	}

	public void setVersionType(String versionType) {
		this.versionType = versionType;
	}

	public void setVersionUrl(String versionUrl) {
		this.versionUrl = versionUrl;
	}

	public String getId() {
		return id;
	}

	public String getUpdateDate() {
		return updateDate;
	}

	public String getVersionContent() {
		return versionContent;
	}

	public String getVersionId() {
		return versionId;
	}

	public String getVersionState() {
		return versionState;
	}

	public String getVersionType() {
		return versionType;
	}

	public String getVersionUrl() {
		return versionUrl;
	}

}
