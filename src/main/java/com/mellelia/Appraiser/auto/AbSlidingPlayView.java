/*
 * A horizontal slideshow: a ViewPager filling this layout shows the views handed to addViews.
 * After startPlay, a Runnable posted on this view advances one page at a time, wrapping to the
 * first page, every sleepTime milliseconds. Taps on any page go to the single item listener with
 * that page's index.
 */
package com.mellelia.Appraiser.auto;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 轮播视图: a ViewPager whose pages turn in order by themselves every sleepTime ms once startPlay
 * is called.
 */
public class AbSlidingPlayView extends LinearLayout {

	private ViewPager mViewPager;
	private ArrayList<View> mViews = new ArrayList<View>();
	private AbOnItemClickListener mOnItemClickListener;
	/**
	 * Delay in milliseconds between automatic page turns; it is read each time the runnable
	 * reposts, so a new value takes effect from the next turn.
	 */
	private int sleepTime = 5000;

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mViewPager.setAdapter(new PlayPagerAdapter());
	}

	/**
	 * 调用方只用 1 (顺序播放)
	 */
	public void setPlayType(int playType) {
	}

	public void setSleepTime(int sleepTime) {
		this.sleepTime = sleepTime;
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		this.mOnItemClickListener = listener;
	}

	/**
	 * Replaces the pages with a copy of views; a tap on page i reports position i.
	 */
	public void addViews(ArrayList<View> views) {
		setVisibility(VISIBLE);
		mViews.clear();
		mViews.addAll(views);
		for (int i = 0; i < mViews.size(); i++) {
			final int position = i;
			mViews.get(i).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnItemClickListener != null) {
						mOnItemClickListener.onClick(position);
					}
				}
			});
		}
		// The adapter reports POSITION_NONE for every page, so this notify makes the pager drop
		// and re-add all its pages from mViews.
		mViewPager.getAdapter().notifyDataSetChanged();
	}

	public void startPlay() {
		// Removing first keeps repeated startPlay calls from stacking several turn loops on this
		// view.
		removeCallbacks(playRunnable);
		postDelayed(playRunnable, sleepTime);
	}

	private Runnable playRunnable = new Runnable() {
		@Override
		public void run() {
			int count = mViews.size();
			// With zero or one page there is nothing to turn to, but the loop still reschedules
			// itself. Example: 3 pages, on index 2, gives (2+1)%3 = 0, back to the first page.
			if (count > 1) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
			}
			postDelayed(this, sleepTime);
		}
	};

	private class PlayPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = mViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			// Pages are rebuilt on every addViews.
			return POSITION_NONE;
		}
	}
}
