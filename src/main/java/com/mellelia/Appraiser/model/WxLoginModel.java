/*
 * Sends the wx avatar, uid and nickname to Users/wxAuth and parses the reply into a UserInfo. Its
 * session id and tokens are saved in static NetConst fields, then the user goes to the listener.
 * One setUserInfo overload must run first, since both set the fields, listener and URL.
 */
package com.mellelia.Appraiser.model;

import android.net.Uri;

import com.google.gson.Gson;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.inter.OnBasicDataLoadListener;

public class WxLoginModel extends BaseModel {
	private OnBasicDataLoadListener<UserInfo> lisntenr;
	private String wx_nickname;
	private String wx_uid;
	private String wx_avatar;

	/**
	 * Keeps the values out of the URL, so the only place they are attached is addRequestParams.
	 */
	public void setUserInfo(String wx_avatar, String wx_uid, String wx_nickname,
			OnBasicDataLoadListener<UserInfo> lis) {
		url = "http://api.appraiser.example:8080/";
		this.wx_avatar = wx_avatar;
		this.wx_uid = wx_uid;
		this.wx_nickname = wx_nickname;
		lisntenr = lis;
		StringBuffer sb = new StringBuffer(url);
		sb.append("Users/wxAuth");
		url = sb.toString();
	}

	public void setUserInfo(String baseUrl, String wx_avatar, String wx_uid,
			String wx_nickname, OnBasicDataLoadListener<UserInfo> lis) {
		this.url = baseUrl;
		this.wx_avatar = wx_avatar;
		this.wx_uid = wx_uid;
		this.wx_nickname = wx_nickname;
		lisntenr = lis;
		StringBuffer sb = new StringBuffer(url);
		sb.append("Users/wxAuth");
		sb.append("?");
		httpmodel = HttpRequest.HttpMethod.GET;
		// Uri.encode percent-escapes each value, so a nickname "a b" is sent as a%20b.
		sb.append("&wx_avatar=").append(Uri.encode(wx_avatar));
		sb.append("&wx_uid=").append(Uri.encode(wx_uid));
		sb.append("&wx_nickname=").append(Uri.encode(wx_nickname));
		url = sb.toString();
	}

	@Override
	public void addRequestParams() {
		params = new RequestParams();
		params.addBodyParameter("wx_avatar", wx_avatar);
		params.addBodyParameter("wx_uid", wx_uid);
		params.addBodyParameter("wx_nickname", wx_nickname);
	}

	@Override
	public void onFailureForString(String error, String msg) {
		lisntenr.onBaseDataLoadErrorHappened(error, msg);
	}

	@Override
	public void setHTTPMODE(HttpRequest.HttpMethod httpmodel) {
		this.httpmodel = httpmodel;
	}

	@Override
	public void analyzeData(String data) throws Exception {

		Gson gson = new Gson();
		// 使用gson框架，将json字符串转换为bean对象
		UserInfo user = gson.fromJson(data, UserInfo.class);
		// These static fields are shared with other models; KindsModel, for one, reads SESSIONID
		// into its sid parameter.
		NetConst.SESSIONID = user.getSession_id();
		NetConst.UPTOKEN = user.getImage_token();
		NetConst.IMTOKEN = user.getMessage_token();
		lisntenr.onBaseDataLoaded(user);
	}

}
