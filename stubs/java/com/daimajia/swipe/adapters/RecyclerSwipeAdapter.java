// Stand-in for daimajia swipe's RecyclerSwipeAdapter (not served by any registry): a
// RecyclerView.Adapter with the same mItemManger as BaseSwipeAdapter.
package com.daimajia.swipe.adapters;

import android.support.v7.widget.RecyclerView;

import com.daimajia.swipe.SwipeItemManager;

public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	protected final SwipeItemManager mItemManger = new SwipeItemManager();

	public abstract int getSwipeLayoutResourceId(int position);
}
