/*
 * Plain FrameLayout, usable from XML, with no behaviour of its own.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The header's imageViewpage slot. MainFragnent only looks it up and gives it no pages, so it
 * stays an empty frame.
 */
public class SlideShowView extends FrameLayout {

	public SlideShowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
