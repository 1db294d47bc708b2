// Stand-in for daimajia SwipeLayout (not served by any registry): a FrameLayout of two children,
// the bottom view, laid out at the right edge, and the surface above it. A
// horizontal drag to the left slides the surface off the bottom view (LayDown: the bottom view
// stays put); released past half the bottom view's width it stays open, else it closes. While
// closed the bottom view is invisible, so it takes no touches. A tap on an open layout closes it.
// No animations.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {

	public enum ShowMode {
		LayDown
	}

	/**
	 * Only onOpen and onClose exist here; the library's SwipeListener also declares onStartOpen,
	 * onStartClose, onUpdate and onHandRelease.
	 */
	public interface SwipeListener {
		void onOpen(SwipeLayout layout);

		void onClose(SwipeLayout layout);
	}

	private final int touchSlop;
	private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
	private boolean swipeEnabled = true;
	private boolean open;
	private boolean dragging;
	private float downX;
	private float downY;
	private float downOffset;

	public SwipeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setSwipeEnabled(boolean enabled) {
		swipeEnabled = enabled;
		// Disabling also closes the layout in this stub; the library's setSwipeEnabled only
		// changes whether new drags are taken.
		if (!enabled) {
			close();
		}
	}

	// LayDown is the only mode
	public void setShowMode(ShowMode mode) {
	}

	public void addSwipeListener(SwipeListener listener) {
		listeners.add(listener);
	}

	public void open() {
		setOffset(-revealWidth());
		if (!open) {
			open = true;
			for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
				l.onOpen(this);
			}
		}
	}

	public void close() {
		setOffset(0);
		if (open) {
			open = false;
			for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
				l.onClose(this);
			}
		}
	}

	private int revealWidth() {
		return getChildAt(0).getWidth();
	}

	private float offset() {
		return getChildAt(1).getTranslationX();
	}

	private void setOffset(float x) {
		getChildAt(1).setTranslationX(x);
		getChildAt(0).setVisibility(x == 0 ? INVISIBLE : VISIBLE);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View bottomView = getChildAt(0);
		int r = right - left - getPaddingRight();
		bottomView.layout(r - bottomView.getMeasuredWidth(), bottomView.getTop(), r, bottomView.getBottom());
		if (!dragging) {
			setOffset(open ? -revealWidth() : 0);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				down(ev);
				return false;
			case MotionEvent.ACTION_MOVE:
				return startDrag(ev);
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!swipeEnabled) {
			return super.onTouchEvent(ev);
		}
		int action = ev.getActionMasked();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				down(ev);
				super.onTouchEvent(ev);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && startDrag(ev)) {
					cancelPress(ev);
				}
				if (dragging) {
					setOffset(Math.max(-revealWidth(), Math.min(0, downOffset + ev.getX() - downX)));
				} else {
					super.onTouchEvent(ev);
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					if (action == MotionEvent.ACTION_UP ? -offset() > revealWidth() / 2f : open) {
						open();
					} else {
						close();
					}
				} else if (open && action == MotionEvent.ACTION_UP) {
					cancelPress(ev);
					close();
				} else {
					super.onTouchEvent(ev);
				}
				return true;
			default:
				return super.onTouchEvent(ev);
		}
	}

	private void down(MotionEvent ev) {
		downX = ev.getX();
		downY = ev.getY();
		downOffset = offset();
		dragging = false;
	}

	private boolean startDrag(MotionEvent ev) {
		float dx = ev.getX() - downX;
		float dy = ev.getY() - downY;
		if (!swipeEnabled || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
			return false;
		}
		dragging = true;
		getParent().requestDisallowInterceptTouchEvent(true);
		return true;
	}

	private void cancelPress(MotionEvent ev) {
		MotionEvent cancel = MotionEvent.obtain(ev);
		cancel.setAction(MotionEvent.ACTION_CANCEL);
		super.onTouchEvent(cancel);
		cancel.recycle();
	}
}
