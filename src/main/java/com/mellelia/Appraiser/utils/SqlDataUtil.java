/*
 * SQLite helper that keeps at most one row, the logged-in user serialised as JSON by Gson. Save
 * replaces it, get returns it or null, and delete clears it. The singleton is rebuilt whenever the
 * application context it was opened with is no longer the current one.
 */
package com.mellelia.Appraiser.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.UserInfo;

/**
 * 本地数据库: 保存登录用户 (一行, 用户的 JSON), 下次启动时恢复.
 */
public class SqlDataUtil extends SQLiteOpenHelper {
	private static final String DB_NAME = "appraiser.db";
	private static final String TABLE_USER = "user_info";
	private static SqlDataUtil instance;
	private Context context;

	private SqlDataUtil() {
		// Database version 1; the empty onUpgrade means no migration runs.
		super(ItApplication.getContext(), DB_NAME, null, 1);
		context = ItApplication.getContext();
	}

	/**
	 * 应用的 Context 换了 (新的 Application) 时重新打开.
	 */
	public static synchronized SqlDataUtil getInstance() {
		// Contexts are compared by identity, so a new application object forces a new helper.
		if (instance == null || instance.context != ItApplication.getContext()) {
			instance = new SqlDataUtil();
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_USER + " (id INTEGER PRIMARY KEY, json TEXT NOT NULL)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * 保存为唯一的登录用户, 替换之前保存的.
	 */
	public void saveUserInfo(UserInfo user) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("id", user.getId());
		values.put("json", new Gson().toJson(user));
		// Clearing the table before the insert keeps the one-row rule even when the new user's id
		// differs from the stored one.
		db.delete(TABLE_USER, null, null);
		db.insert(TABLE_USER, null, values);
	}

	/**
	 * 保存的用户, 没有时为 null.
	 */
	public UserInfo getUserInfo() {
		// Limit "1" reads only the first row. With the table empty, moveToFirst is false and null
		// is returned.
		Cursor cursor = getReadableDatabase().query(TABLE_USER, new String[] { "json" }, null, null, null, null, null, "1");
		try {
			return cursor.moveToFirst() ? new Gson().fromJson(cursor.getString(0), UserInfo.class) : null;
		} finally {
			// The cursor is closed in finally, so it is closed even if Gson throws on bad JSON.
			cursor.close();
		}
	}

	public void deleteUserInfo() {
		getWritableDatabase().delete(TABLE_USER, null, null);
	}
}
