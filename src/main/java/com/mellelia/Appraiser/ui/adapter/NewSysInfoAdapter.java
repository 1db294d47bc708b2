/*
 * Backs a ListView of system-info entries in one of two modes picked by the isScorll flag. In
 * swipe mode a row can be swiped open to show a delete button. In selection mode rows show a
 * checkbox for batch deletion. generateView builds each row and stores its NewSwipSysViewHolder as
 * the view tag, and fillValues reads that tag back to bind a position. The public map records
 * checked positions; setSelectDelete fills or empties it and getSelectForMap turns it into entity
 * ids.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.SystemInfoEntity;
import com.mellelia.Appraiser.inter.ListviewLoadListener;
import com.mellelia.Appraiser.inter.deleteItemlistener;
import com.mellelia.Appraiser.view.viewholder.NewSwipSysViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class NewSysInfoAdapter extends BaseSwipeAdapter {
	private Context context;
	private ArrayList<SystemInfoEntity> list;
	private LayoutInflater mInflater;
	private MyTreasureNewAdapter.onItemClickInterface onclick;

	/**
	 * May be null; the delete button then only closes the swiped row.
	 */
	private deleteItemlistener<SystemInfoEntity> deleteListener;
	private final static String DEL = "del";
	private boolean isScorll;
	private ListviewLoadListener mListener;
	private int load_type = 2;

	public NewSysInfoAdapter(Context context, ArrayList<SystemInfoEntity> list,
			MyTreasureNewAdapter.onItemClickInterface listner,
			deleteItemlistener<SystemInfoEntity> deleteListener,
			ListviewLoadListener loadListener) {
		super();
		this.context = context;
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
		this.onclick = listner;
		this.mListener = loadListener;
		load_type = 2;
		this.deleteListener = deleteListener;

	}

	public ArrayList<SystemInfoEntity> getList() {
		return list;
	}

	public void setList(ArrayList<SystemInfoEntity> list) {
		this.list = list;
	}

	public void setData(ArrayList<SystemInfoEntity> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SystemInfoEntity getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are row positions, so an item's id shifts when rows before it are removed.
		return position;
	}

	@Override
	public void fillValues(final int position, final View convertView) {

		// The tag is always the holder set in generateView, so every convertView passed here must
		// have been built there.
		final NewSwipSysViewHolder viewHolder = (NewSwipSysViewHolder) convertView
				.getTag();
		viewHolder.swipeLayout.setSwipeEnabled(isScorll);
		if (isScorll) {
			viewHolder.showData(list.get(position));
			viewHolder.swipeLayout.setSwipeEnabled(true);
			viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
			viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The open row is closed first; the listener then gets both the entity and its
					// position so the caller can remove it, for example with deleteItem.
					mItemManger.removeShownLayouts(viewHolder.swipeLayout);
					if (deleteListener != null) {
						deleteListener.ondeleteItem(list.get(position),
								position);
					}
				}
			});
			// Registers this position with the base class's item manager, which tracks which rows
			// are swiped open.
			mItemManger.bindView(viewHolder.itemView, position);

		} else {
			viewHolder.swipeLayout.setSwipeEnabled(false);
			viewHolder.swipeLayout.setShowMode(SwipeLayout.ShowMode.LayDown);
			viewHolder.deletecheckbox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							// Only checked positions are kept as keys, and unchecking removes the
							// key, so map.size() equals the number of checked rows.
							if (isChecked) {
								if (!map.containsKey(position))
									map.put(position, isChecked);
							} else {
								if (map.containsKey(position))
									map.remove(position);
								}
						}
					});
			if (map.containsKey(position))
				viewHolder.showDataForDelete(list.get(position), true);
			else
				viewHolder.showDataForDelete(list.get(position), false);
		}

	}

	@Override
	public View generateView(int position, ViewGroup parent) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.item_swipe, parent, false);
		NewSwipSysViewHolder viewHolder = new NewSwipSysViewHolder(view,
				onclick);
		view.setTag(viewHolder);
		return view;
	}

	public boolean isScorll() {
		return isScorll;
	}

	public void setScorll(boolean isScorll) {
		this.isScorll = isScorll;
	}

	/**
	 * 用于计算SwipLayout中的id,与Item里的SwipeLayout的id对应
	 */
	@Override
	public int getSwipeLayoutResourceId(int position) {
		return R.id.swipe;
	}

	public void deleteItem(int position) {
		list.remove(position);
		notifyDataSetChanged();
		// Closing every open item after the refresh keeps no row swiped open at a position that
		// now holds a different entity.
		mItemManger.closeAllItems();
	}

	// *****************************************删除*****************************************//
	/* 批量删除问题 */
	public Map<Integer, Boolean> map = new HashMap<Integer, Boolean>();

	/**
	 * With true, every index from 0 to getCount()-1 is added; 4 rows give keys 0, 1, 2 and 3. With
	 * false the map is emptied. The refresh rebinds rows from the new map.
	 */
	public void setSelectDelete(boolean isSelect) {// 设置全部状态
		if (isSelect) {
			for (int i = 0; i < getCount(); i++) {
				map.put(i, true);
			}
		} else
			map.clear();

		notifyDataSetChanged();
	}

	/**
	 * Keys are entity ids as strings and values are their positions. For example, map keys {0, 2}
	 * over ids 11, 15 and 20 give {"11"=0, "20"=2}. Two selected entities with the same id keep
	 * only one entry.
	 */
	public HashMap<String, Integer> getSelectForMap() {
		HashMap<String, Integer> dataMap = new HashMap<String, Integer>();
		Set<Integer> positions = map.keySet();
		for (Integer position : positions) {
			SystemInfoEntity sys = list.get(position);
			String id = String.valueOf(sys.getId());
			dataMap.put(id, position);
		}
		return dataMap;
	}

	/**
	 * Empties the selection and the data list object itself, including the list the caller passed
	 * in, so no rows show until a new list is set.
	 */
	public void exitSelectMode() {
		map.clear();
		list.clear();
		notifyDataSetChanged();
	}
	// *****************************************删除*****************************************//
}
