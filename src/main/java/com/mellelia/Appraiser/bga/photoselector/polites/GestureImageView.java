/*
 * Plain ImageView subclass with only the context constructor; it adds no behaviour.
 */
package com.mellelia.Appraiser.bga.photoselector.polites;

import android.content.Context;
import android.widget.ImageView;

/**
 * 动画作用的图片视图（Animation.update 的参数类型）
 */
public class GestureImageView extends ImageView {

	public GestureImageView(Context context) {
		super(context);
	}
}
