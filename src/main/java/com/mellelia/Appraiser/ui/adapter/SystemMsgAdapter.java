/*
 * Backs a RecyclerView of system-info entries shown with a selection checkbox, or, when isScorll
 * is true, with a swipe layout whose delete button only closes the row. Selection lives in two
 * places kept in step: each entity's isSelect flag and the delist of chosen entities. setData
 * resets delist, and the checkbox listener and selectAll update both. deleteAll sends the chosen
 * ids through a deleteMyFootPrintsModel; on success it drops them from list and tells the
 * ActivityFootPrint to leave delete mode.
 */
package com.mellelia.Appraiser.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.lidroid.xutils.util.LogUtils;
import com.mellelia.Appraiser.bean.SystemInfoEntity;
import com.mellelia.Appraiser.model.CommonCallBack;
import com.mellelia.Appraiser.model.deleteMyFootPrintsModel;
import com.mellelia.Appraiser.ui.activity.ActivityFootPrint;
import com.mellelia.Appraiser.view.viewholder.SwipeSystemInfoViewHolder;

import java.util.ArrayList;

public class SystemMsgAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> {
	private ArrayList<SystemInfoEntity> list;
	/**
	 * Holds each selected entity at most once. It is created only in setData, so setData must run
	 * before exitDelete, selectAll or deleteAll.
	 */
	private ArrayList<SystemInfoEntity> delist;//判断是否删除
	private Context context;
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_FOOTER = 1;
	private View.OnClickListener lis;
	private boolean isScorll = false;
	private int load_type = 2;

	public SystemMsgAdapter(Context context, View.OnClickListener lis) {
		this.context = context;
		list = new ArrayList<>();
		this.lis = lis;

	}

	public SystemMsgAdapter(Context context, View.OnClickListener lis,
			ArrayList<SystemInfoEntity> list) {
		this.context = context;
		this.list = list;
		this.lis = lis;
	}

	public void setData(ArrayList<SystemInfoEntity> list) {
		// Copying a list into itself would clear it first and lose every entry, hence the identity
		// check. Otherwise the contents go into the existing list, so a reference taken from
		// getData stays live.
		if (this.list == null || this.list == list) {
			this.list = list;
		} else {
			this.list.clear();
			this.list.addAll(list);
		}
		if(delist==null)
			delist=new ArrayList<>();
		else
			delist.clear();
		notifyDataSetChanged();
	}

	public ArrayList<SystemInfoEntity> getData() {
		return list;
	}

	@Override
	public int getSwipeLayoutResourceId(int position) {
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof SwipeSystemInfoViewHolder) {
			final SwipeSystemInfoViewHolder viewHolder = (SwipeSystemInfoViewHolder) holder;
			if (isScorll) {
				viewHolder.showData(list.get(position));
				viewHolder.swipeLayout.setSwipeEnabled(false);
				viewHolder.swipeLayout
						.setShowMode(SwipeLayout.ShowMode.LayDown);
				viewHolder.buttonDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only closes the swiped layout; nothing is removed from list here.
						mItemManger
								.removeShownLayouts(viewHolder.swipeLayout);
					// 自己是不会有删除操作的		
					}
				});
				mItemManger.bindView(viewHolder.itemView, position);

			} else {
				viewHolder.swipeLayout.setSwipeEnabled(false);
				viewHolder.swipeLayout
						.setShowMode(SwipeLayout.ShowMode.LayDown);
				viewHolder.showData(list.get(position));
				viewHolder.deletecheckbox.setVisibility(View.VISIBLE);
				// The old listener is detached before setChecked, so restoring a reused holder's
				// state does not fire a listener bound to another position and change that item.
				viewHolder.deletecheckbox.setOnCheckedChangeListener(null);
				viewHolder.deletecheckbox.setChecked(list.get(position).isSelect);
				viewHolder.deletecheckbox
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								SystemInfoEntity item = list.get(position);
								item.isSelect = isChecked;
								// Removing before the optional add keeps each entity in delist at
								// most once, whichever way the box toggles.
								delist.remove(item);
								if (isChecked)
									delist.add(item);
							}

						});

			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (viewType == TYPE_ITEM) {

		} else if (viewType == TYPE_FOOTER) {
			if (list.size() < 5) {

			} else {
			}
		}
		// Every view type gets the same holder built from parent.
		return new SwipeSystemInfoViewHolder(parent);
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Resets the selection without notifyDataSetChanged, so visible checkboxes keep their old
	 * state until the next rebind.
	 */
	public void exitDelete() {
		delist.clear();
		for(SystemInfoEntity each:list){
			each.isSelect=false;
		}
	}

	/**
	 * With 3 entries and true, delist holds all 3 and each isSelect is true. With false, delist is
	 * empty and all flags are false.
	 */
	public void selectAll(boolean isSelect) {
		SystemInfoEntity mess=null;
		int len=list.size();
		 delist.clear();
		if(isSelect)
			delist.addAll(list);
		for(int i=0;i<len;i++){
			mess=list.get(i);
			mess.isSelect=isSelect;
		
		}
		notifyDataSetChanged();
		
	}
	public void deleteAll(final ActivityFootPrint footPrint,deleteMyFootPrintsModel delModel) {
		// Selected ids 7 and 9 build "7,9,", and deleteCharAt drops the final comma to send "7,9".
		// The size check ensures the builder is not empty at that point.
		StringBuilder sb=new StringBuilder();
		if (delist.size() > 0) {
			for (SystemInfoEntity sysInfo : delist) {
				sb.append(sysInfo.getId());
				sb.append(",");
			}
			sb.deleteCharAt(sb.length()-1);
			LogUtils.i("ids="+sb.toString());
			delModel.sendHttp(new CommonCallBack() {
				
				@Override
				public void onSuccess() {
					LogUtils.i("delete id: + "+" success!!!");
					Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
					
					// Matching is by reference, not by id. The break right after list.remove
					// leaves the inner for-each before its iterator runs again, avoiding
					// ConcurrentModificationException.
					for(SystemInfoEntity item:delist){
						for(SystemInfoEntity listItem:list){
							if(listItem==item){
								list.remove(listItem);
								break;
							}
						}
					}
					delist.clear();
					notifyDataSetChanged();
					footPrint.exitDelete();
				}
				@Override
				public void onError() {
					// On failure only a toast shows; delist and the isSelect flags stay as they
					// were.
					Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
				}
			}, sb.toString());
		} else {
			// With nothing selected no request is sent, and the toast asks the user to pick at
			// least one.
			Toast.makeText(context, "请至少选择一个", Toast.LENGTH_SHORT).show();
		}
	}
}
