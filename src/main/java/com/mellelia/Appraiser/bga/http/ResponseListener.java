/*
 * Routes one Volley request's replies to an HttpCallback, tagged with the flag fixed at
 * construction. String bodies go to onSuccess marked as network results, and errors go to
 * onFailure.
 */
package com.mellelia.Appraiser.bga.http;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ResponseListener implements Response.Listener<String>, Response.ErrorListener {

	private HttpCallback callback;
	private int callBackFlag;

	public ResponseListener(HttpCallback callback, int callBackFlag) {
		this.callback = callback;
		this.callBackFlag = callBackFlag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		callback.onFailure(error, callBackFlag);
	}

	@Override
	public void onResponse(String json) {
		callback.onSuccess(json, callBackFlag, HttpCallback.FROM_NET);
	}
}
