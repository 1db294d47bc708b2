/*
 * Serializable wrapper for the file path of a chosen photo, set once in the constructor.
 */
package com.mellelia.Appraiser.bga.photoselector.model;

import java.io.Serializable;

/**
 * 选中的图片
 */
public class PhotoModel implements Serializable {
	private String originalPath;

	public PhotoModel(String originalPath) {
		this.originalPath = originalPath;
	}

	public String getOriginalPath() {
		return originalPath;
	}
}
