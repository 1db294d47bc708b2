/*
 * Circular avatar view inheriting all behaviour from de.hdodenhof CircleImageView. It only has the
 * (Context, AttributeSet) constructor used by layout inflation.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形头像, de.hdodenhof CircleImageView under the app's own name.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
