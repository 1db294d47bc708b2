/*
 * Each constructor shows a toast at once and keeps the context and text in public fields; a string
 * uses the short duration, a resource id the long one, and the boolean form picks long when true.
 */
package com.mellelia.Appraiser.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

	public Context context;
	public String str;

	public ToastUtils(Context context, String string) {
		this.context = context;
		this.str = string;
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
		toast.show();
	}

	public ToastUtils(Context context, int id) {
		this.context = context;
		// The id resolves through the context's resources, which throw if the id is unknown.
		this.str = context.getResources().getString(id);
		Toast toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
		toast.show();
	}

	public ToastUtils(Context context, String string, boolean longtime) {
		this.context = context;
		this.str = string;
		Toast toast;
		if (longtime) {
			toast = Toast.makeText(context, str, Toast.LENGTH_LONG);
		} else {
			toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);

		}
		toast.show();
	}
}
