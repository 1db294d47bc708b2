/*
 * A banner that pages through a list of data items with a ViewPager and a row of dot images along
 * the bottom. setPages stores the holder factory and data and installs an adapter that builds each
 * page through a fresh holder. The indicator is redrawn on every page change. startTurning
 * schedules a main-thread Runnable that moves to the next page, wrapping to the first, and reposts
 * itself until stopTurning.
 */
package com.mellelia.Appraiser.bag.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动翻页的轮播图: ViewPager 加底部的页码指示器
 */
public class ConvenientBanner<T> extends RelativeLayout {

	public enum PageIndicatorAlign {
		ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
	}

	public enum Transformer {
		DefaultTransformer
	}

	private ViewPager viewPager;
	private LinearLayout indicatorLayout;
	private CBViewHolderCreator holderCreator;
	/**
	 * Replaced by the caller's own list in setPages, so the adapter and the indicator read that
	 * list directly.
	 */
	private List<T> datas = new ArrayList<T>();
	private int[] indicatorIds;
	private long turningTime;
	private final Handler handler = new Handler(Looper.getMainLooper());

	/**
	 * Turns one page and reposts itself after turningTime; with one page or none it only reposts.
	 * Example: 4 items, on index 3, gives (3+1)%4 = 0.
	 */
	private final Runnable turning = new Runnable() {
		@Override
		public void run() {
			if (datas.size() > 1) {
				viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % datas.size(), true);
			}
			handler.postDelayed(this, turningTime);
		}
	};

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		viewPager = new ViewPager(context);
		addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.addRule(ALIGN_PARENT_BOTTOM);
		lp.addRule(CENTER_HORIZONTAL);
		addView(indicatorLayout, lp);
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				updateIndicator();
			}
		});
	}

	public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
		this.holderCreator = holderCreator;
		this.datas = datas;
		viewPager.setAdapter(new BannerAdapter());
		// Redraws the dots for the new data; this does nothing until setPageIndicator has supplied
		// the two images.
		updateIndicator();
		return this;
	}

	/**
	 * ids[0] 未选中, ids[1] 选中
	 */
	public ConvenientBanner<T> setPageIndicator(int[] ids) {
		indicatorIds = ids;
		updateIndicator();
		return this;
	}

	public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
		LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
		// Passing 0 removes a rule, so exactly one of the two alignment rules is left set.
		lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
		lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
		indicatorLayout.setLayoutParams(lp);
		return this;
	}

	public ConvenientBanner<T> setPageTransformer(Transformer transformer) {
		return this;
	}

	public ConvenientBanner<T> startTurning(long time) {
		turningTime = time;
		// Drops a pending turn, so calling this again restarts the timer instead of running two
		// loops.
		handler.removeCallbacks(turning);
		handler.postDelayed(turning, time);
		return this;
	}

	public void stopTurning() {
		handler.removeCallbacks(turning);
	}

	private void updateIndicator() {
		if (indicatorIds == null) {
			return;
		}
		indicatorLayout.removeAllViews();
		for (int i = 0; i < datas.size(); i++) {
			ImageView dot = new ImageView(getContext());
			dot.setPadding(5, 5, 5, 5);
			// One dot per item; the dot at the pager's current index gets ids[1], and every other
			// dot gets ids[0].
			dot.setImageResource(indicatorIds[i == viewPager.getCurrentItem() ? 1 : 0]);
			indicatorLayout.addView(dot);
		}
	}

	private class BannerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return datas.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		@SuppressWarnings("unchecked")
		public Object instantiateItem(ViewGroup container, int position) {
			// A new holder for every page, so each page keeps its own view and data binding.
			CBViewHolderCreator.Holder<T> holder = holderCreator.createHolder();
			View view = holder.createView(getContext());
			holder.updateUI(getContext(), position, datas.get(position));
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
