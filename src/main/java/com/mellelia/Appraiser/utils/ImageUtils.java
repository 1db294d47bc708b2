package com.mellelia.Appraiser.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;

/**
 * 头像图片来源: the camera or the gallery, started for a result on the given Activity.
 */
public class ImageUtils {
	public static final int GET_IMAGE_BY_CAMERA = 5001;
	public static final int GET_IMAGE_FROM_PHONE = 5002;

	private Activity activity;

	public ImageUtils(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 拍照; the camera returns a thumbnail in the result's "data" extra.
	 */
	public void openCameraImage() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, GET_IMAGE_BY_CAMERA);
	}

	/**
	 * 从相册选择; the result's data is the picked image's Uri.
	 */
	public void openLocalImage() {
		Intent intent = new Intent(Intent.ACTION_PICK);
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		activity.startActivityForResult(intent, GET_IMAGE_FROM_PHONE);
	}
}
