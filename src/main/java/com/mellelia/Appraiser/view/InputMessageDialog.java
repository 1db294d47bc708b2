/*
 * Bottom dialog with an input field and a send button, built in code without a layout file. Send
 * passes the current text to SendMessageCallback and leaves the dialog open. The caller closes it
 * with setInputNull once the comment has gone through.
 */
package com.mellelia.Appraiser.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 底部评论输入框: 一行输入加发送按钮, 发送时把文字交给 SendMessageCallback
 */
public class InputMessageDialog extends Dialog {

	public interface SendMessageCallback {
		void sendMessage(String message);
	}

	private EditText input;

	public InputMessageDialog(Activity activity, final SendMessageCallback callback) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(activity);
		layout.setBackgroundColor(0xFFFFFFFF);
		input = new EditText(activity);
		input.setHint("请输入评论内容...");
		// Width 0 with weight 1 lets the input take all the width the send button leaves.
		layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(activity);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the text unchecked, so an empty string can reach the callback.
				callback.sendMessage(input.getText().toString());
			}
		});
		layout.addView(send);
		setContentView(layout);
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Asks for the soft keyboard to be shown with the dialog.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
	}

	/**
	 * 评论已发出: 清空输入并关闭
	 */
	public void setInputNull() {
		input.setText("");
		dismiss();
	}
}
