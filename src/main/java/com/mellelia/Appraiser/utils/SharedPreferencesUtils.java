/*
 * Lazily created singleton over the private "appraiser" preferences file. It stores only the
 * logged-in user id.
 */
package com.mellelia.Appraiser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellelia.Appraiser.app.ItApplication;

/**
 * 轻量设置: 登录用户的 id (没有时为 0).
 */
public class SharedPreferencesUtils {
	private static final String KEY_LOGIN_USER_ID = "login_user_id";
	private static SharedPreferencesUtils instance;
	private SharedPreferences sp;

	private SharedPreferencesUtils() {
		sp = ItApplication.getContext().getSharedPreferences("appraiser", Context.MODE_PRIVATE);
	}

	public static synchronized SharedPreferencesUtils getInstance() {
		if (instance == null) {
			instance = new SharedPreferencesUtils();
		}
		return instance;
	}

	public long getLoginUserID() {
		// Returns 0 when nothing has been saved, so 0 means that no user id is stored.
		return sp.getLong(KEY_LOGIN_USER_ID, 0);
	}

	public void saveLoginUserID(long id) {
		// apply() updates the in-memory value at once, so getLoginUserID sees it immediately; the
		// disk write happens in the background.
		sp.edit().putLong(KEY_LOGIN_USER_ID, id).apply();
	}
}
