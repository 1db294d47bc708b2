/*
 * Sends a GET to the home/hotsAction path through the inherited sendGetRequest, passing the
 * caller's tag and flag with the inherited mCallback.
 */
package com.mellelia.Appraiser.bga.server;

import com.android.volley.Request;
import com.mellelia.Appraiser.bga.base.BaseServer;
import com.mellelia.Appraiser.bga.http.HttpCallback;

public class BannerServer extends BaseServer {
	public BannerServer(HttpCallback callback) {
		super(callback);
	}

	/** 获取主页banner图 **/
	public void getBannerInfo(String tag, int callBackflag) {
		sendGetRequest( Request.Method.GET, "home/hotsAction", tag, callBackflag, mCallback);
	}
}
