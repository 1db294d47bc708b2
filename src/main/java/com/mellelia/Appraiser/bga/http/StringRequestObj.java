package com.mellelia.Appraiser.bga.http;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * 字符串请求: 响应没有声明字符集时按 UTF-8 解码; POST 的表单参数由 setPostParams 给出.
 */
public class StringRequestObj extends StringRequest {
	private Map<String, String> postParams;
	private HttpCallback callback;
	private int callBackFlag;

	public StringRequestObj(int method, String url, ResponseListener listener) {
		super(method, url, listener, listener);
	}

	public StringRequestObj(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	public void setCallback(HttpCallback callback, int callBackFlag) {
		this.callback = callback;
		this.callBackFlag = callBackFlag;
	}

	public void setPostParams(Map<String, String> params) {
		this.postParams = params;
	}

	@Override
	protected Map<String, String> getParams() {
		return postParams;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String parsed;
		try {
			parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			parsed = new String(response.data);
		}
		return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
	}
}
