/*
 * Extends the library tab strip so the selected page's tab gets its own text colour and a caller
 * hears about page changes. setMyPagerChangelistener installs the strip's page listener, which
 * records the position, recolours the tabs and then forwards the position.
 * setSelectedTextColorResource changes the colour and recolours at once.
 */
package com.mellelia.Appraiser.bga.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * com.astuetz.PagerSlidingTabStrip 加上选中 Tab 的文字颜色和翻页回调
 */
public class PagerSlidingTabStrip extends com.astuetz.PagerSlidingTabStrip {

	public interface MyPagerChangeListener {
		void onPageSelected(int position);
	}

	private int selectedTextColor;
	private int selectedPosition;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Until a selected colour is set, the selected tab is drawn in the same colour as the
		// others.
		selectedTextColor = getTextColor();
	}

	public void setSelectedTextColorResource(int resId) {
		selectedTextColor = getResources().getColor(resId);
		updateSelectedTab();
	}

	/**
	 * 父类把 ViewPager 的翻页事件转给 setOnPageChangeListener 设置的监听
	 */
	public void setMyPagerChangelistener(final MyPagerChangeListener listener) {
		setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Recorded before updateSelectedTab, which reads it to pick the highlighted tab.
				selectedPosition = position;
				updateSelectedTab();
				listener.onPageSelected(position);
			}
		});
	}

	private void updateSelectedTab() {
		// Casts the first child to the LinearLayout of tabs; tabs that are not TextViews keep
		// their colours.
		LinearLayout tabs = (LinearLayout) getChildAt(0);
		for (int i = 0; i < tabs.getChildCount(); i++) {
			View tab = tabs.getChildAt(i);
			if (tab instanceof TextView) {
				((TextView) tab).setTextColor(i == selectedPosition ? selectedTextColor : getTextColor());
			}
		}
	}
}
