/*
 * Builds a request URL with the session id, type ids and user id in its query string, then passes
 * the raw response text or a failure to the listener given to sendKinds. sendKinds must run before
 * either callback, because both read the listener it stores.
 */
package com.mellelia.Appraiser.model;

import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.inter.OnStringDataLoadListener;

public class KindsModel extends BaseModel {
	private OnStringDataLoadListener lisntenr;
	private String mTypeIds;
	public void sendKinds(Long uid ,String typeids,OnStringDataLoadListener listener) {
		lisntenr = listener;
		mTypeIds = typeids;
		StringBuffer sb = new StringBuffer(url);
		sb.append("contents/deleteCollectionsAction");
		if (NetConst.SESSIONID != null) {
			sb.append("?").append("sid").append("=").append(NetConst.SESSIONID);
		} else {
			// Without a session, sid is sent empty, giving a query that starts ?sid=&typeids=.
			sb.append("?").append("sid").append("=").append("");
		}
		sb.append("&typeids=").append(mTypeIds);
		// A null uid is appended as the text null.
		sb.append("&user_id=").append(uid);
		this.url = sb.toString();
	}
	@Override
	public void addRequestParams() {
	}

	@Override
	public void onFailureForString(String error, String msg) {
		lisntenr.onBaseDataLoadErrorHappened(error,msg);
	}

	@Override
	public void setHTTPMODE(HttpRequest.HttpMethod httpmodel) {
		this.httpmodel = httpmodel;
	}

	@Override
	public void analyzeData(String data) throws Exception {
		lisntenr.onBaseDataLoaded(data);
	}

}
