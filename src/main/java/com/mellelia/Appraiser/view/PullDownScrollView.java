/*
 * Vertical layout that puts the elastic header at index 0, hidden by a negative top margin. Its
 * scrolling content is then at index 1. Touches are intercepted only for a downward drag past the
 * touch slop while the content is at its top. onTouchEvent then moves the header down by half the
 * finger distance. Releasing at or past the header's full height enters the refreshing state and
 * calls the listener. finishRefresh hides the header again. setPullDownElastic must be called
 * before any touch, because the touch code uses the header.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 下拉刷新的容器: a vertical LinearLayout holding the elastic header (hidden above the top) and one
 * scrolling child. Pulling down while the child is at its top shows the header; releasing past
 * its height calls RefreshListener.onRefresh until finishRefresh.
 */
public class PullDownScrollView extends LinearLayout {
	/**
	 * Finger travel is divided by this, so the header moves half as far as the finger.
	 */
	private static final float RATIO = 2f;

	public interface RefreshListener {
		void onRefresh(PullDownScrollView view);
	}

	private RefreshListener mRefreshListener;
	private IPullDownElastic mElastic;
	private View mHeader;
	private int mHeaderHeight;
	private int state = IPullDownElastic.DONE;
	private float startY;
	private int touchSlop;

	public PullDownScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setRefreshListener(RefreshListener listener) {
		mRefreshListener = listener;
	}

	public void setPullDownElastic(IPullDownElastic elastic) {
		mElastic = elastic;
		mHeader = elastic.getElasticLayout();
		mHeaderHeight = elastic.getElasticHeight();
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight);
		lp.topMargin = -mHeaderHeight;
		// Adding at index 0 is what makes getChildAt(1) the scrolling content.
		addView(mHeader, 0, lp);
	}

	/**
	 * Ends a refresh: hides the header again and shows text as the last update, if any.
	 */
	public void finishRefresh(String text) {
		state = IPullDownElastic.DONE;
		mElastic.setLastUpdateText(text);
		mElastic.showLastUpdate(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
		mElastic.changeElasticState(state, false);
		// Moves the header fully above the top again.
		setHeaderTopMargin(-mHeaderHeight);
	}

	private void setHeaderTopMargin(int margin) {
		LayoutParams lp = (LayoutParams) mHeader.getLayoutParams();
		lp.topMargin = margin;
		mHeader.setLayoutParams(lp);
	}

	private boolean isContentAtTop() {
		// Asks whether the content can still scroll upward; if it cannot, it is at its top.
		return !getChildAt(1).canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While refreshing, nothing is intercepted, so the content keeps scrolling normally.
		if (state == IPullDownElastic.REFRESHING) {
			return false;
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Stealing only downward moves longer than touchSlop keeps taps and upward scrolls
				// with the content.
				return ev.getY() - startY > touchSlop && isContentAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (state == IPullDownElastic.REFRESHING) {
			return super.onTouchEvent(ev);
		}
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				// Distance is measured from the ACTION_DOWN point, slop included. With a 120px
				// header, a 300px drag gives pull 150 and margin 30, so the state is release. A
				// 100px drag gives pull 50 and margin -70, so the state is still pull.
				int pull = (int) Math.max(0, (ev.getY() - startY) / RATIO);
				setHeaderTopMargin(pull - mHeaderHeight);
				int newState = pull >= mHeaderHeight ? IPullDownElastic.RELEASE_To_REFRESH : IPullDownElastic.PULL_To_REFRESH;
				if (newState != state) {
					// The second argument is true only when the state leaves the release state,
					// which is the case of pulling back up.
					mElastic.changeElasticState(newState, state == IPullDownElastic.RELEASE_To_REFRESH);
					state = newState;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (state == IPullDownElastic.RELEASE_To_REFRESH) {
					state = IPullDownElastic.REFRESHING;
					mElastic.changeElasticState(state, false);
					// A zero margin keeps the whole header visible while the refresh runs.
					setHeaderTopMargin(0);
					// The listener must be set by this point; it is expected to call finishRefresh
					// when done.
					mRefreshListener.onRefresh(this);
				} else {
					state = IPullDownElastic.DONE;
					mElastic.changeElasticState(state, false);
					setHeaderTopMargin(-mHeaderHeight);
				}
				break;
		}
		return true;
	}
}
