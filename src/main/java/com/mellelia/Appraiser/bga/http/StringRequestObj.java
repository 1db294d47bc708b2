/*
 * Volley string request whose form body comes from a map set after construction.
 */
package com.mellelia.Appraiser.bga.http;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * 字符串请求; POST 的表单参数由 setPostParams 给出.
 */
public class StringRequestObj extends StringRequest {
	private Map<String, String> postParams;

	public StringRequestObj(int method, String url, ResponseListener listener) {
		// The one listener object serves as both the success and the error callback.
		super(method, url, listener, listener);
	}

	public StringRequestObj(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	/** 回调已由 ResponseListener 转交 */
	public void setCallback(HttpCallback callback, int callBackFlag) {
	}

	public void setPostParams(Map<String, String> params) {
		this.postParams = params;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley reads this when building a POST or PUT body. It returns whatever setPostParams
		// last stored, or null if that was never called.
		return postParams;
	}
}
