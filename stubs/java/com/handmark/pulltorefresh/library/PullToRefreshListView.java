// Stand-in for handmark PullToRefreshListView (not served by any registry): PullToRefreshBase
// around a ListView; usable in a layout. The last-item listener fires each time the list, scrolled
// away from its top, comes to show its last item.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	private OnLastItemVisibleListener lastItemVisibleListener;
	private boolean lastItemVisible;

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView list = new ListView(context);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				boolean last = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
						&& view.canScrollList(-1);
				if (last && !lastItemVisible) {
					// Fired from onScroll when the last item comes into view, without a null
					// check; the library fires it from onScrollStateChanged once scrolling goes
					// idle, and only with a listener set.
					lastItemVisibleListener.onLastItemVisible();
				}
				lastItemVisible = last;
			}
		});
		return list;
	}

	@Override
	protected boolean isReadyForPullStart() {
		return !getRefreshableView().canScrollList(-1);
	}

	@Override
	protected boolean isReadyForPullEnd() {
		return !getRefreshableView().canScrollList(1);
	}

	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		lastItemVisibleListener = listener;
	}
}
