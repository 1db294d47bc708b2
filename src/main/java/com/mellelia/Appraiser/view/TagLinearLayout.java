/*
 * Horizontal row that shows category tags as small text views.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.Appraiser.bean.TreasureType;

/**
 * 横向排列的分类标签
 */
public class TagLinearLayout extends LinearLayout {

	public TagLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addTag(TreasureType type) {
		TextView tag = new TextView(getContext());
		tag.setText(type.name);
		// The TreasureType is stored as the view's tag, so a click handler on the tag view can get
		// it back with getTag. The padding is in raw pixels.
		tag.setTag(type);
		tag.setPadding(8, 2, 8, 2);
		addView(tag);
	}
}
