/*
 * ListView with two features: pull-to-refresh through a header row whose inner TextView grows with
 * the drag, and load-more when a scroll stops with the last row showing. The refreshing and
 * loading flags block repeated triggers until stopPullRefresh and stopLoadMore clear them. Each
 * feature works only after its enable flag and its listener are set. The footer row shows "暂无数据"
 * or "正在加载..." and can be hidden through hideFooterView.
 */
package com.mellelia.Appraiser.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelia.Appraiser.utils.UtilWin;

/**
 * 下拉刷新、滑到底部加载更多的 ListView。
 * 构造时加入自己的下拉头 (位置 0), 调用方再加的头部从位置 1 开始。
 */
public class UpDownListViewNoTitle extends ListView implements AbsListView.OnScrollListener {

	private TextView header;
	private TextView footer;
	private OnPullRefreshListenerNoTitle pullRefreshListener;
	private OnLoadMoreListenerNoTitle loadMoreListener;
	private boolean pullRefreshEnable;
	private boolean loadMoreEnable;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means no start point yet; the first MOVE seen while at the top sets it.
	 */
	private float downY = -1;
	private int refreshHeight;
	private int bottomOffset;

	public UpDownListViewNoTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The pull distance that triggers a refresh, e.g. 120px at density 2.0.
		refreshHeight = UtilWin.dip2px(context, 60);
		// 头和尾都包一层: ListView 不按 0 高度或 GONE 收起行本身, 只有里面的视图能收起
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		LinearLayout headerView = new LinearLayout(context);
		headerView.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		// The header row is not selectable, so tapping it fires no item click.
		addHeaderView(headerView, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		// A quarter of the refresh height above and below, e.g. 30px each at density 2.0.
		footer.setPadding(0, refreshHeight / 4, 0, refreshHeight / 4);
		footer.setText("暂无数据");
		LinearLayout footerView = new LinearLayout(context);
		footerView.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footerView, null, false);
		setOnScrollListener(this);
	}

	public void setOnPullRefreshListener(OnPullRefreshListenerNoTitle listener) {
		pullRefreshListener = listener;
	}

	public void setOnLoadMoreListener(OnLoadMoreListenerNoTitle listener) {
		loadMoreListener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		pullRefreshEnable = enable;
	}

	public void setLoadMoreEnable(boolean enable) {
		loadMoreEnable = enable;
	}

	/**
	 * 列表底部被遮住的高度 (dp): 最后一行露出这段之上即算滑到底
	 */
	public void setBottomOffset(int dp) {
		bottomOffset = UtilWin.dip2px(getContext(), dp);
	}

	public void stopPullRefresh() {
		refreshing = false;
		// Collapses the header row to nothing and clears its text.
		setHeaderHeight(0);
	}

	public void stopLoadMore() {
		loading = false;
		// Resets the text but not the footer's visibility; that is left to hideFooterView.
		footer.setText("暂无数据");
	}

	public void hideFooterView(boolean hide) {
		footer.setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	private void setHeaderHeight(int height) {
		header.getLayoutParams().height = height;
		// The label follows the state: refreshing wins, then a height at or over refreshHeight
		// asks the user to release, and otherwise asks them to pull.
		header.setText(height == 0 ? "" : refreshing ? "正在刷新..." : height >= refreshHeight ? "松开刷新" : "下拉刷新");
		header.requestLayout();
	}

	private boolean atTop() {
		// An empty list counts as being at the top.
		return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pullRefreshEnable && !refreshing) {
			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (!atTop()) {
					// Scrolling away from the top forgets the start point, so a later pull is
					// measured from where the list reached the top again.
					downY = -1;
					break;
				}
				if (downY < 0) {
					downY = ev.getY();
				}
				// The cast applies before the division, so the result is integer-halved. For
				// example, 250.7px of travel gives 250 / 2 = 125, which is at least a
				// refreshHeight of 120, so the label becomes "松开刷新".
				int height = (int) Math.max(0, ev.getY() - downY) / 2;
				// Consuming the move while the header is open stops the list from scrolling.
				// Pushing back to 0 still passes once so the header collapses.
				if (height > 0 || header.getLayoutParams().height > 0) {
					setHeaderHeight(height);
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				int pulled = header.getLayoutParams().height;
				if (pulled > 0) {
					// 下拉松手不算点击
					ev.setAction(MotionEvent.ACTION_CANCEL);
					if (pulled >= refreshHeight) {
						refreshing = true;
						// The header stays at exactly refreshHeight until stopPullRefresh. The
						// listener must be set when pull refresh is enabled.
						setHeaderHeight(refreshHeight);
						pullRefreshListener.onPullDownRefresh(this);
					} else {
						setHeaderHeight(0);
					}
				}
				break;
			}
		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 滑动停下时最后一行已露出 (底部被遮住的 bottomOffset 之上) 即加载更多
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes the header and footer rows, so the first position check needs the
		// footer row itself to be showing. The cast holds because a ListView with header or footer
		// views wraps its adapter in HeaderViewListAdapter. A wrapped count of 0 means no data
		// rows, so nothing loads. For the bottom test: height 1000, offset 100, last bottom 1080
		// gives 980, which is not over 1000, so loading starts.
		if (scrollState != SCROLL_STATE_IDLE || !loadMoreEnable || loading
				|| getChildCount() == 0 || getLastVisiblePosition() < getCount() - 1
				|| ((HeaderViewListAdapter) getAdapter()).getWrappedAdapter().getCount() == 0
				|| getChildAt(getChildCount() - 1).getBottom() - bottomOffset > getHeight()) {
			return;
		}
		// Setting loading first stops later idle events from firing again until stopLoadMore.
		loading = true;
		footer.setText("正在加载...");
		footer.setVisibility(View.VISIBLE);
		loadMoreListener.onLoadMore(this);
	}

	/**
	 * Required by OnScrollListener; loading is decided only when scrolling stops.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
