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
 * 轮播视图: a ViewPager whose pages turn by themselves every sleepTime ms once startPlay is called,
 * while the view is attached to a window. Play type 1 plays in order and starts again at the first
 * page; any other type goes back and forth.
 */
public class AbSlidingPlayView extends LinearLayout {

	private ViewPager mViewPager;
	private ArrayList<View> mViews = new ArrayList<View>();
	private AbOnItemClickListener mOnItemClickListener;
	private int playType = 1;
	private int sleepTime = 5000;
	private boolean playing;
	private boolean forward = true;

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mViewPager.setAdapter(new PlayPagerAdapter());
	}

	public void setPlayType(int playType) {
		this.playType = playType;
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
		mViewPager.getAdapter().notifyDataSetChanged();
	}

	public void startPlay() {
		playing = true;
		removeCallbacks(playRunnable);
		postDelayed(playRunnable, sleepTime);
	}

	private Runnable playRunnable = new Runnable() {
		@Override
		public void run() {
			int count = mViews.size();
			if (count > 1) {
				int current = mViewPager.getCurrentItem();
				int next;
				if (playType == 1) {
					next = (current + 1) % count;
				} else {
					if (current == count - 1) {
						forward = false;
					} else if (current == 0) {
						forward = true;
					}
					next = forward ? current + 1 : current - 1;
				}
				mViewPager.setCurrentItem(next, true);
			}
			postDelayed(this, sleepTime);
		}
	};

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (playing) {
			startPlay();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(playRunnable);
		super.onDetachedFromWindow();
	}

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
