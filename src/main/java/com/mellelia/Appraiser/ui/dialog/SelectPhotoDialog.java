/*
 * Bottom-sheet dialog for picking an avatar source. It dismisses itself before forwarding any of
 * its three buttons.
 */
package com.mellelia.Appraiser.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mellelia.Appraiser.R;

/**
 * 选择头像: 拍照 / 从相册选择 / 取消, 显示在屏幕底部; 点任一按钮先关闭对话框, 再把按钮交给 listener.
 */
public class SelectPhotoDialog extends Dialog {

	public SelectPhotoDialog(Activity context, final View.OnClickListener listener) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_select_photo);
		// A single handler serves all three buttons, so the caller's listener tells them apart by
		// v.getId(). Cancel is forwarded too.
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
				listener.onClick(v);
			}
		};
		findViewById(R.id.btn_take_photo).setOnClickListener(click);
		findViewById(R.id.btn_pick_photo).setOnClickListener(click);
		findViewById(R.id.btn_cancel).setOnClickListener(click);
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM);
		// Set after setContentView; this makes the sheet span the screen width at the bottom
		// instead of using the default dialog width.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}
}
