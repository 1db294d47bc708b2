/*
 * Logs in with a one-off anonymous BaseModel that posts the mobile and password. On success the
 * data text is parsed into UserInfo with Gson, the session and token globals are set, and the user
 * becomes current and is stored in the database and preferences. Only then is the view told.
 * Failures pass the code and message to the view.
 */
package com.mellelia.Appraiser.presenter;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.model.BaseModel;
import com.mellelia.Appraiser.utils.SharedPreferencesUtils;
import com.mellelia.Appraiser.utils.SqlDataUtil;

/**
 * 手机号登录: POST Users/loginAction (mobile, password). 成功后设置当前用户, 会话与令牌,
 * 保存用户, 再回调 onSucess; 被拒绝时把服务器的 code 和 msg 交给 onFail.
 */
public class LoginPresenter {
	private onBasicView<UserInfo> mview;

	public LoginPresenter(onBasicView<UserInfo> view) {
		mview = view;
	}

	public void startLogin(final String mobile, final String password) {
		BaseModel model = new BaseModel() {
			@Override
			public void addRequestParams() {
				params = new RequestParams();
				params.addBodyParameter("mobile", mobile);
				params.addBodyParameter("password", password);
			}

			@Override
			public void onFailureForString(String errorCode, String errorMsg) {
				mview.onFail(errorCode, errorMsg);
			}

			@Override
			public void analyzeData(String data) throws Exception {
				UserInfo user = new Gson().fromJson(data, UserInfo.class);
				// 服务器不返回密码, 保存输入的密码以便之后重新登录
				user.setPassword(password);
				// Set before onSucess so that screens opened from that callback already see the
				// new session.
				NetConst.SESSIONID = user.getSession_id();
				NetConst.UPTOKEN = user.getImage_token();
				NetConst.IMTOKEN = user.getMessage_token();
				ItApplication.setCurrnUser(user);
				SqlDataUtil.getInstance().saveUserInfo(user);
				SharedPreferencesUtils.getInstance().saveLoginUserID(user.getId());
				mview.onSucess(user);
			}
		};
		// POST is BaseModel's default, so only the path needs adding.
		model.url = model.url + "Users/loginAction";
		model.sendHttp();
	}
}
