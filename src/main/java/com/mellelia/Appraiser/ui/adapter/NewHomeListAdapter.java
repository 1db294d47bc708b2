/*
 * Feeds the home list with item_new_home rows, one per HomeItem. Every row shares the adapter's
 * single type. Type 2 binds rows through HisIdentifyViewHolder and any other type through
 * TreasureViewHolder, and both get the same ClickTabListener. getView binds the holder first, then
 * overwrites the head, name and time fields, then wires the fixed set of clickable ids. setData
 * swaps both the type and the list and redraws, so all rows switch holder kind together.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.http.ResponseMyIdentify;
import com.mellelia.Appraiser.http.ResponseNewHome;
import com.mellelia.Appraiser.utils.BitmapsUtils;
import com.mellelia.Appraiser.view.TreasureViewHolder;

import java.util.List;

/**
 * 首页宝贝列表. type 2 (已鉴定) 用 HisIdentifyViewHolder, 其它 (1 鉴定中) 用 TreasureViewHolder.
 * 点击: 头像 10, 我要鉴定 20, 评论 30, 分享 40, 大图 60, 鉴定师 click(Appraiser).
 */
public class NewHomeListAdapter extends BaseAdapter {

	public interface ClickTabListener {
		void click(ResponseNewHome.HomeItem item, int type);

		void click(ResponseNewHome.Appraiser appraiser);

		void click(ResponseMyIdentify.userIdentify useridentify);
	}

	/**
	 * Each pair maps a view id in the row layout to the code passed to
	 * ClickTabListener.click(item, code); every id must exist in item_new_home, because getView
	 * looks each one up on every row.
	 */
	private static final int[][] CLICKS = { { R.id.iv_head, 10 }, { R.id.bt_identify, 20 },
			{ R.id.bt_comment, 30 }, { R.id.bt_share, 40 }, { R.id.iv_home_image, 60 } };

	private int type;
	private List<ResponseNewHome.HomeItem> list;
	private Activity mActivity;
	private ClickTabListener listener;

	public NewHomeListAdapter(int type, List<ResponseNewHome.HomeItem> list, Activity activity, ClickTabListener listener) {
		this.type = type;
		this.list = list;
		this.mActivity = activity;
		this.listener = listener;
	}

	/**
	 * Keeps the caller's list reference as it is, so later changes to that list show only after
	 * another notifyDataSetChanged.
	 */
	public void setData(int type, List<ResponseNewHome.HomeItem> list) {
		this.type = type;
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The list must not be null; an empty list gives zero rows.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row reports the same view type, and that type changes with the adapter's type.
		// After setData switches between type 2 and another type, ListView keeps the old rows in a
		// separate recycle pool and does not hand a row holding the other holder class to getView.
		return type == 2 ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_new_home, parent, false);
			// The holder kind is fixed when the row is inflated and kept in the tag; a reused row
			// keeps it.
			convertView.setTag(type == 2 ? new HisIdentifyViewHolder(mActivity, convertView, listener)
					: new TreasureViewHolder(mActivity, convertView, listener));
		}
		final ResponseNewHome.HomeItem item = list.get(position);
		if (convertView.getTag() instanceof HisIdentifyViewHolder) {
			((HisIdentifyViewHolder) convertView.getTag()).setItem(item);
		} else {
			((TreasureViewHolder) convertView.getTag()).setItem(item);
		}
		// These are set after the holder's setItem, so they win over anything the holder wrote to
		// the same views.
		BitmapsUtils.getInstance().display((ImageView) convertView.findViewById(R.id.iv_head), item.getAvatar());
		((TextView) convertView.findViewById(R.id.tv_user_name)).setText(item.getUser_name());
		((TextView) convertView.findViewById(R.id.tv_time)).setText(item.getInsert_time());
		// Listeners are replaced on every bind, so the captured item is the row's current item and
		// not the one a recycled view first showed.
		for (final int[] click : CLICKS) {
			convertView.findViewById(click[0]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.click(item, click[1]);
				}
			});
		}
		return convertView;
	}
}
