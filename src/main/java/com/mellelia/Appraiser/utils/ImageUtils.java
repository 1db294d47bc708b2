/*
 * Starts the camera or gallery picker from an Activity. The result comes back to that Activity's
 * onActivityResult, tagged with one of the two request codes.
 */
package com.mellelia.Appraiser.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 头像图片来源: 相机或相册, 由给定的 Activity 等待结果.
 */
public class ImageUtils {
	/**
	 * These request codes tell the two results apart in onActivityResult.
	 */
	public static final int GET_IMAGE_BY_CAMERA = 5001;
	public static final int GET_IMAGE_FROM_PHONE = 5002;

	private Activity activity;

	public ImageUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 拍照; 结果的 "data" 里是缩略图.
	 */
	public void openCameraImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
	}

	/**
	 * 从相册选择; 结果的 data 是所选图片的 Uri.
	 */
	public void openLocalImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
	}
}
