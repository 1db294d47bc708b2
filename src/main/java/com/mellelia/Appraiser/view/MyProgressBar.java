/*
 * Horizontal progress bar for XML layouts, used through the ordinary setMax and setProgress calls.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 等级经验进度条: a horizontal ProgressBar (setMax / setProgress).
 */
public class MyProgressBar extends ProgressBar {

	public MyProgressBar(Context context, AttributeSet attrs) {
		// Passing progressBarStyleHorizontal as the default style attribute draws a bar instead of
		// the spinning circle.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
