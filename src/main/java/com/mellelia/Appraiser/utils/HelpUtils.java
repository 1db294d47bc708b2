/*
 * Helpers for hiding the soft keyboard when a touch lands outside a given bottom view while an
 * EditText has focus.
 */
package com.mellelia.Appraiser.utils;

import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class HelpUtils {
	public static boolean isShouldHideInput(View v, MotionEvent event, LinearLayout bottomView) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			bottomView.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + bottomView.getMeasuredHeight();
			int right = left + bottomView.getMeasuredWidth();
			// Bounds are inclusive and come from the view's window location plus its measured
			// size, so a touch on the edge still counts as inside.
			if (event.getX() >= left && event.getX() <= right && event.getY() >= top && event.getY() <= bottom) {
				// 点击在底部区域内，忽略它。
				return false;
			} else {
				return true;
			}
		}
		// 如果焦点不是EditText则忽略
		return false;
	}

	// 隐藏虚拟键盘
	public static void hideSoftInput(IBinder token, InputMethodManager im) {
		if (token != null) {
			// HIDE_NOT_ALWAYS leaves open a keyboard the user forced open.
			im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
