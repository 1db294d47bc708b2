/*
 * Holds the views of one swipeable system-message row. One click listener, set in the constructor,
 * reports the entity bound most recently through showData. The delete-mode checkbox is hidden by a
 * normal bind and shown, with its checked state, by showDataForDelete.
 */
package com.mellelia.Appraiser.view.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.SystemInfoEntity;
import com.mellelia.Appraiser.ui.adapter.MyTreasureNewAdapter;

/**
 * 系统消息行（item_swipe）
 */
public class NewSwipSysViewHolder {
	public View itemView;
	public SwipeLayout swipeLayout;
	public Button buttonDelete;
	public CheckBox deletecheckbox;
	private TextView tvTitle;
	private TextView tvContent;
	private SystemInfoEntity currn;

	public NewSwipSysViewHolder(View itemView, final MyTreasureNewAdapter.onItemClickInterface listener) {
		this.itemView = itemView;
		swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
		buttonDelete = (Button) itemView.findViewById(R.id.delete);
		deletecheckbox = (CheckBox) itemView.findViewById(R.id.delete_checkbox);
		tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
		tvContent = (TextView) itemView.findViewById(R.id.tv_content);
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads currn at click time, so the click always reports the current entity;
				// before any showData it passes null.
				listener.click(currn);
			}
		});
	}

	public void showData(SystemInfoEntity entity) {
		currn = entity;
		// Hidden on every bind so that a reused row never keeps the delete checkbox from delete
		// mode.
		deletecheckbox.setVisibility(View.GONE);
		tvTitle.setText(entity.getTitle());
		tvContent.setText(entity.getContent());
	}

	public void showDataForDelete(SystemInfoEntity entity, boolean checked) {
		// Calls showData first, which hides the checkbox, and only then shows it and sets its
		// state.
		showData(entity);
		deletecheckbox.setVisibility(View.VISIBLE);
		deletecheckbox.setChecked(checked);
	}
}
