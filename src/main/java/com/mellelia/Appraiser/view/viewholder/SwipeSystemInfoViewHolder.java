/*
 * Inflates the item_swipe row and keeps handles to its swipe layout, delete button, delete
 * checkbox and two text views; showData fills title and content from a SystemInfoEntity and always
 * hides the checkbox, so any code that shows the box for delete mode must do so after showData.
 */
package com.mellelia.Appraiser.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.bean.SystemInfoEntity;

/**
 * 足迹/消息行（item_swipe），删除模式下勾选框可见
 */
public class SwipeSystemInfoViewHolder extends RecyclerView.ViewHolder {
	/**
	 * The swipe layout, delete button and checkbox are public for outside code; the text views
	 * change only through showData.
	 */
	public SwipeLayout swipeLayout;
	public Button buttonDelete;
	public CheckBox deletecheckbox;
	private TextView tvTitle;
	private TextView tvContent;

	public SwipeSystemInfoViewHolder(ViewGroup parent) {
		// Passing parent with attachToRoot false gives the row its layout params without adding
		// it, because RecyclerView adds rows itself.
		super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_swipe, parent, false));
		swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe);
		buttonDelete = (Button) itemView.findViewById(R.id.delete);
		deletecheckbox = (CheckBox) itemView.findViewById(R.id.delete_checkbox);
		tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
		tvContent = (TextView) itemView.findViewById(R.id.tv_content);
	}

	public void showData(SystemInfoEntity entity) {
		deletecheckbox.setVisibility(View.GONE);
		tvTitle.setText(entity.getTitle());
		tvContent.setText(entity.getContent());
	}
}
