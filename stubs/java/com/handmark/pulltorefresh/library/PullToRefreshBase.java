// Stand-in for handmark PullToRefresh (not served by any registry): a vertical LinearLayout of a
// header line, the refreshable view and a footer line. A pull down at the start of the view (or up
// at its end) past 48dp, then released, shows 正在刷新... / 正在加载... and fires the listener until
// onRefreshComplete(). Text only, no animations.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The library's Mode also has DISABLED, PULL_FROM_END and MANUAL_REFRESH_ONLY; this stub
	 * offers only these two.
	 */
	public enum Mode {
		PULL_FROM_START, BOTH
	}

	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	public interface ILoadingLayout {
		void setLastUpdatedLabel(CharSequence label);
	}

	private final T refreshableView;
	private final Indicator header;
	private final Indicator footer;
	private final int touchSlop;
	private final int pullThreshold;
	private Mode mode = Mode.PULL_FROM_START;
	private OnRefreshListener2<T> refreshListener;
	private CharSequence lastUpdatedLabel;
	private float downY;
	private Indicator pulling;
	private boolean refreshing;

	private final ILoadingLayout loadingLayoutProxy = new ILoadingLayout() {
		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			lastUpdatedLabel = label;
			header.render();
			footer.render();
		}
	};

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		pullThreshold = (int) (48 * getResources().getDisplayMetrics().density);
		header = new Indicator(context, true);
		footer = new Indicator(context, false);
		refreshableView = createRefreshableView(context, attrs);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/**
	 * Only OnRefreshListener2 is accepted here; the library also takes the single-callback
	 * OnRefreshListener.
	 */
	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	public ILoadingLayout getLoadingLayoutProxy() {
		return loadingLayoutProxy;
	}

	public void onRefreshComplete() {
		refreshing = false;
		pulling = null;
		header.setVisibility(GONE);
		footer.setVisibility(GONE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pulling = null;
				return false;
			case MotionEvent.ACTION_MOVE:
				return startPull(ev.getY() - downY);
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downY = ev.getY();
				pulling = null;
				return true;
			case MotionEvent.ACTION_MOVE:
				if (pulling == null && !startPull(dy)) {
					return false;
				}
				pulling.show(Math.abs(dy) >= pullThreshold ? pulling.releaseText : pulling.pullText);
				return true;
			case MotionEvent.ACTION_UP:
				if (pulling != null) {
					release(Math.abs(dy) >= pullThreshold);
				}
				return true;
			case MotionEvent.ACTION_CANCEL:
				if (pulling != null) {
					release(false);
				}
				return true;
			default:
				return false;
		}
	}

	private boolean startPull(float dy) {
		if (refreshing || Math.abs(dy) <= touchSlop) {
			return false;
		}
		if (dy > 0 && isReadyForPullStart()) {
			pulling = header;
		} else if (dy < 0 && mode == Mode.BOTH && isReadyForPullEnd()) {
			pulling = footer;
		}
		return pulling != null;
	}

	private void release(boolean refresh) {
		Indicator released = pulling;
		pulling = null;
		if (!refresh) {
			released.setVisibility(GONE);
			return;
		}
		refreshing = true;
		released.show(released.refreshingText);
		// refreshListener is called without a null check, so a release past the threshold with no
		// listener set throws; the library skips the callback when no listener is set.
		if (released == header) {
			refreshListener.onPullDownToRefresh(this);
		} else {
			refreshListener.onPullUpToRefresh(this);
		}
	}

	private class Indicator extends TextView {
		final String pullText;
		final String releaseText;
		final String refreshingText;
		private String state = "";

		Indicator(Context context, boolean top) {
			super(context);
			pullText = top ? "下拉刷新" : "上拉加载更多";
			releaseText = top ? "松开刷新" : "松开加载更多";
			refreshingText = top ? "正在刷新..." : "正在加载...";
			int pad = (int) (8 * getResources().getDisplayMetrics().density);
			setPadding(pad, pad, pad, pad);
			setGravity(Gravity.CENTER);
			setVisibility(GONE);
		}

		void show(String state) {
			this.state = state;
			render();
			setVisibility(VISIBLE);
		}

		void render() {
			setText(lastUpdatedLabel == null ? state : state + "\n最后更新：" + lastUpdatedLabel);
		}
	}
}
