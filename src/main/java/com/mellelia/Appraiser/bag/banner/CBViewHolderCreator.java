/*
 * Factory for the page holders ConvenientBanner uses: it asks for one new Holder for every page it
 * builds.
 */
package com.mellelia.Appraiser.bag.banner;

import android.content.Context;
import android.view.View;

public interface CBViewHolderCreator<H extends CBViewHolderCreator.Holder> {

	H createHolder();

	/**
	 * 一页的视图: createView 创建, updateUI 填入该页数据
	 */
	interface Holder<T> {
		View createView(Context context);

		void updateUI(Context context, int position, T data);
	}
}
