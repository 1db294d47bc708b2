// Stand-in for daimajia swipe's RecyclerSwipeAdapter (not served by any registry): a
// RecyclerView.Adapter with the same mItemManger as BaseSwipeAdapter.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeItemManager;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
		implements SwipeItemManager.SwipeAdapter {

	protected final SwipeItemManager mItemManger = new SwipeItemManager(this);

	@Override
	public abstract int getSwipeLayoutResourceId(int position);
}
