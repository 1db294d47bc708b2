/*
 * Holds one entry of a bottom pop-up: its text resource, its layout id and a click hook.
 */
package com.mellelia.Appraiser.utils;

import android.app.Dialog;
import android.view.View;

/**
 * DialogFactory底部弹框的一项：文字、布局（含tv_desc）和点击处理
 */
public class DialogItem {
	private int textId;
	private int viewId;

	public DialogItem(int textId, int viewId) {
		this.textId = textId;
		this.viewId = viewId;
	}

	public int getTextId() {
		return textId;
	}

	public int getViewId() {
		return viewId;
	}

	/**
	 * Does nothing here; handling comes only from a subclass that overrides it.
	 */
	public void onClick(Dialog dialog, View view) {
	}
}
