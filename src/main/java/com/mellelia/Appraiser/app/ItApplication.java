/*
 * Holds the process-wide application Context and the logged-in user, and keeps the static isLogin
 * flag and the session tokens in NetConst in step with that user. onCreate restores the user saved
 * by SqlDataUtil and copies its session id and both tokens into NetConst. cleanCurrnUser undoes
 * all of that and also resets the saved login user id to 0.
 */
package com.mellelia.Appraiser.app;

import android.app.Application;
import android.content.Context;

import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.utils.SharedPreferencesUtils;
import com.mellelia.Appraiser.utils.SqlDataUtil;

/**
 * 应用: 持有全局 Context 和当前登录用户; 启动时恢复上次保存的用户和会话.
 */
public class ItApplication extends Application {
	private static Context context;
	private static UserInfo currnUser;
	public static boolean isLogin = false;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		UserInfo user = SqlDataUtil.getInstance().getUserInfo();
		setCurrnUser(user);
		// With no saved user, isLogin ends up false and the NetConst values are left untouched.
		if (user != null) {
			NetConst.SESSIONID = user.getSession_id();
			NetConst.UPTOKEN = user.getImage_token();
			NetConst.IMTOKEN = user.getMessage_token();
		}
	}

	public static Context getContext() {
		return context;
	}

	public static UserInfo getcurrnUser() {
		return currnUser;
	}

	public static UserInfo getCurrentUser() {
		return currnUser;
	}

	public static void setCurrnUser(UserInfo user) {
		currnUser = user;
		// isLogin is derived here on every set, so it is true exactly while a non-null user is
		// held.
		isLogin = user != null;
	}

	/**
	 * 退出或会话失效: 清掉当前用户, 会话和保存的用户.
	 */
	public static void cleanCurrnUser() {
		setCurrnUser(null);
		NetConst.SESSIONID = null;
		NetConst.UPTOKEN = null;
		NetConst.IMTOKEN = null;
		SqlDataUtil.getInstance().deleteUserInfo();
		SharedPreferencesUtils.getInstance().saveLoginUserID(0);
	}
}
