/*
 * Asks whether a mobile number is registered. checkUser stores the listener, appends the path to
 * url and sends the request. The mobile set earlier with setMobile is posted as a form field, and
 * the data text or the error goes to the listener.
 */
package com.mellelia.Appraiser.model;

import com.lidroid.xutils.http.RequestParams;
import com.mellelia.Appraiser.inter.OnStringDataLoadListener;

/**
 * 手机号是否已注册: POST Users/checkMobileAction, data 为 "1" (已注册) 或 "0".
 */
public class CheckModel extends BaseModel {
	private OnStringDataLoadListener lisntenr;
	private String mobile;

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void checkUser(OnStringDataLoadListener listener) {
		lisntenr = listener;
		url = url + "Users/checkMobileAction";
		sendHttp();
	}

	@Override
	public void addRequestParams() {
		params = new RequestParams();
		params.addBodyParameter("mobile", mobile);
	}

	@Override
	public void onFailureForString(String errorCode, String errorMsg) {
		lisntenr.onBaseDataLoadErrorHappened(errorCode, errorMsg);
	}

	@Override
	public void analyzeData(String data) throws Exception {
		lisntenr.onBaseDataLoaded(data);
	}
}
