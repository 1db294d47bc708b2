// Stand-in for daimajia swipe's BaseSwipeAdapter (not served by any registry): a BaseAdapter whose
// rows are made by generateView and filled by fillValues; mItemManger keeps the open row.
package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeItemManager;

public abstract class BaseSwipeAdapter extends BaseAdapter {

	protected final SwipeItemManager mItemManger = new SwipeItemManager();

	public abstract int getSwipeLayoutResourceId(int position);

	public abstract View generateView(int position, ViewGroup parent);

	public abstract void fillValues(int position, View convertView);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView == null ? generateView(position, parent) : convertView;
		// Unlike the library's getView, this one does not bind the row to mItemManger, so rows are
		// tracked only where fillValues calls bindView.
		fillValues(position, view);
		return view;
	}
}
