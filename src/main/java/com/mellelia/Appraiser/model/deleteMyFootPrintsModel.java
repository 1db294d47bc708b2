/*
 * Deletes footprints by id. sendHttp builds a GET URL with the session id, the current user id and
 * the ids, then sends it through BaseModel. Success or failure is reduced to the callback's
 * onSuccess or onError, and the data and error details are dropped.
 */
package com.mellelia.Appraiser.model;

import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.config.UrlUtil;

/**
 * 删除我的足迹: GET Users/deleteFootPrintsAction?sid=&user_id=&ids=3,7,9.
 */
public class deleteMyFootPrintsModel extends BaseModel {
	private CommonCallBack callBack;

	public void sendHttp(CommonCallBack callBack, String ids) {
		this.callBack = callBack;
		StringBuffer sb = new StringBuffer(UrlUtil.BASE_URL);
		sb.append("Users/deleteFootPrintsAction");
		sb.append("?sid=").append(NetConst.SESSIONID);
		sb.append("&user_id=").append(ItApplication.getcurrnUser().getId());
		sb.append("&ids=").append(ids);
		url = sb.toString();
		httpmodel = HttpRequest.HttpMethod.GET;
		sendHttp();
	}

	@Override
	public void addRequestParams() {
	}

	@Override
	public void onFailureForString(String errorCode, String errorMsg) {
		callBack.onError();
	}

	@Override
	public void analyzeData(String data) throws Exception {
		callBack.onSuccess();
	}
}
