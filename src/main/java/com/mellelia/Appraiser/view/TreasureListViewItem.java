/*
 * Appraiser view that always hides the price.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.util.AttributeSet;

import com.mellelia.Appraiser.http.ResponseNewHome;

/**
 * 鉴定师视图的不带估价的写法; 首页行布局用它, 两种 ViewHolder 都能绑定
 */
public class TreasureListViewItem extends NewHomeIdentifyView {

	public TreasureListViewItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setItem(ResponseNewHome.Appraiser appraiser) {
		// Passes type 0, which is not 1, so the price field is removed from the layout.
		setItem(appraiser, 0);
	}
}
