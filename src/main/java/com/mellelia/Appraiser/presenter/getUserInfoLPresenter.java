/*
 * Fetches the current user's profile with a one-off BaseModel sent as a GET, with the session id
 * and user id in the URL. The data text is handed to the view unparsed, and failures pass on the
 * code and message.
 */
package com.mellelia.Appraiser.presenter;

import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.model.BaseModel;

/**
 * 当前用户的资料 (等级, 经验, 宝贝数, 喜欢的宝贝): GET Users/userInfoAction?sid=&user_id=,
 * 成功时 data 的 JSON 文本交给 onSucess; 110003 时当前用户已被清除.
 */
public class getUserInfoLPresenter {
	private onBasicView<String> mview;

	public getUserInfoLPresenter(onBasicView<String> view) {
		mview = view;
	}

	public void getUserInfo() {
		BaseModel model = new BaseModel() {
			@Override
			public void addRequestParams() {
			}

			@Override
			public void onFailureForString(String errorCode, String errorMsg) {
				mview.onFail(errorCode, errorMsg);
			}

			@Override
			public void analyzeData(String data) throws Exception {
				mview.onSucess(data);
			}
		};
		// Read when getUserInfo runs, so it needs a logged-in user and the session from login.
		model.url = model.url + "Users/userInfoAction?sid=" + NetConst.SESSIONID
				+ "&user_id=" + ItApplication.getcurrnUser().getId();
		model.setHTTPMODE(HttpRequest.HttpMethod.GET);
		model.sendHttp();
	}
}
