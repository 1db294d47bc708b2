/*
 * RecyclerView adapter that shows one image per CollectionTreasure, using the item_my_like layout.
 * Every row shares the one click listener given at construction, and binding tags the row view
 * with its entity, so the listener reads the treasure with getTag. The list is kept by reference,
 * so the owner has to call the notify methods after changing it.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.CollectionTreasure;
import com.mellelia.Appraiser.utils.BitmapsUtils;

import java.util.ArrayList;

/**
 * 我喜欢的宝贝图片; a tap hands the listener the row view, tagged with its CollectionTreasure.
 */
public class MyLikeAdapter extends RecyclerView.Adapter<MyLikeAdapter.LikeHolder> {
	private Activity mActivity;
	private ArrayList<CollectionTreasure> list;
	private View.OnClickListener listener;

	public MyLikeAdapter(Activity activity, ArrayList<CollectionTreasure> list, View.OnClickListener listener) {
		this.mActivity = activity;
		this.list = list;
		this.listener = listener;
	}

	@Override
	public LikeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mActivity).inflate(R.layout.item_my_like, parent, false);
		return new LikeHolder(view);
	}

	@Override
	public void onBindViewHolder(LikeHolder holder, int position) {
		CollectionTreasure entity = list.get(position);
		// Set on every bind because recycled rows move to other positions, and a stale tag would
		// report the wrong treasure.
		holder.itemView.setTag(entity);
		holder.itemView.setOnClickListener(listener);
		BitmapsUtils.getInstance().display(holder.image, entity.image);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	static class LikeHolder extends RecyclerView.ViewHolder {
		ImageView image;

		LikeHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.iv_like);
		}
	}
}
