/*
 * Builds two kinds of dialog: a bottom-anchored stack of buttons, one inflated per DialogItem, and
 * a centered loading dialog with a message. Each button runs its item's onClick and then dismisses
 * the dialog. The button dialog shows itself only for a live Activity, and the loading dialog is
 * always returned unshown.
 */
package com.mellelia.Appraiser.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.Appraiser.R;

import java.util.List;

public class DialogFactory {
	// 底部多按钮弹框
	public static Dialog createCustomDialog(Context context, List<DialogItem> list, List<Integer> itemColorList) {
		LinearLayout dialogView = (LinearLayout) LayoutInflater.from(context).inflate(
				R.layout.custom_dialog_layout, null);
		final Dialog customDialog = new Dialog(context, R.style.custom_dialog_style);

		// itemColorList is read at the same index as list, so it needs at least list.size()
		// entries of color resource ids.
		for (int i = 0; i < list.size(); i++) {
			final DialogItem item = list.get(i);
			LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(context).inflate(item.getViewId(), null);
			TextView btn = (TextView) itemLayout.findViewById(R.id.tv_desc);
			btn.setText(item.getTextId());
			btn.setTextColor(context.getResources().getColor(itemColorList.get(i)));

			// With three or more items, the first gets the top background, the second-to-last the
			// bottom one, the last keeps its layout's own and the rest get the center one; four
			// items give top, center, bottom, unchanged.
			if (list.size() >= 3) {
				if (i == 0) {
					btn.setBackgroundResource(R.drawable.custom_dialog_top_btn_bg);
				} else if (i == list.size() - 2) {
					btn.setBackgroundResource(R.drawable.custom_dialog_bottom_btn_bg);
				} else if (i != list.size() - 1) {
					btn.setBackgroundResource(R.drawable.custom_dialog_center_btn_bg);
				}
			}

			btn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (item != null) {
						item.onClick(customDialog, v);
					}
					// Dismissal comes after the item's handler, so the handler still sees the open
					// dialog.
					customDialog.dismiss();
				}
			});
			dialogView.addView(itemLayout);
		}

		WindowManager.LayoutParams localLayoutParams = customDialog.getWindow().getAttributes();
		customDialog.getWindow().setBackgroundDrawableResource(R.drawable.pop_window_bg);
		localLayoutParams.x = 0;
		localLayoutParams.y = -1000;
		localLayoutParams.gravity = Gravity.BOTTOM;
		// A minimum width far beyond any screen makes the content stretch as wide as the window
		// allows.
		dialogView.setMinimumWidth(10000);
		customDialog.onWindowAttributesChanged(localLayoutParams);
		customDialog.setCanceledOnTouchOutside(true); // 触摸dialog外的地方关闭窗口
		customDialog.setCancelable(true);
		customDialog.setContentView(dialogView);
		// For any other context, or a finishing Activity, the dialog is returned unshown and the
		// caller must show it.
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (!activity.isFinishing())
				customDialog.show();
		}
		return customDialog;
	}

	public static Dialog createCenterProgressDialog(Context context, String toast) {
		Dialog mLoadingDialog = new Dialog(context, R.style.progress_dialog);
		mLoadingDialog.setContentView(R.layout.custom_progress_dialog);
		mLoadingDialog.setCancelable(true);
		mLoadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		TextView msg = (TextView) mLoadingDialog.findViewById(R.id.id_tv_loadingmsg);
		msg.setText(toast);
		return mLoadingDialog;
	}

}
