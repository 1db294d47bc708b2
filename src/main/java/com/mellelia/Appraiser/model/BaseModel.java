/*
 * Base for request objects: a subclass sets url (and the method, POST by default), fills params in
 * addRequestParams, then calls sendHttp. onSuccessForString parses the Volley response text as
 * {code, msg, data} and routes the data to analyzeData, or the code and message to
 * onFailureForString. Transport errors reach onFailureForString with the HTTP status or "-1".
 */
package com.mellelia.Appraiser.model;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bga.http.HttpQueue;
import com.mellelia.Appraiser.bga.http.StringRequestObj;
import com.mellelia.Appraiser.config.UrlUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 模型基类: 子类拼好 url, 在 addRequestParams 里填 params, sendHttp 发出请求.
 * GET 只用 url (params 不发送), POST 把 params 作为表单.
 */
public abstract class BaseModel {
	public String url = UrlUtil.BASE_URL;
	public HttpRequest.HttpMethod httpmodel = HttpRequest.HttpMethod.POST;
	/**
	 * Rebuilt by addRequestParams on each send; only its body parameters are ever read.
	 */
	public RequestParams params;

	public void sendHttp() {
		// Runs first so that params is ready before the form is built below.
		addRequestParams();
		int method = httpmodel == HttpRequest.HttpMethod.GET ? Request.Method.GET : Request.Method.POST;
		StringRequestObj request = new StringRequestObj(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				onSuccessForString(response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Without an HTTP response, such as on a timeout or no connection, the code is
				// "-1".
				String code = error.networkResponse != null ? String.valueOf(error.networkResponse.statusCode) : "-1";
				onFailureForString(code, String.valueOf(error));
			}
		});
		// GET requests send no form, so params filled for a GET are ignored.
		if (method == Request.Method.POST && params != null) {
			Map<String, String> form = new HashMap<String, String>();
			for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
				form.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
			}
			request.setPostParams(form);
		}
		request.setShouldCache(false);
		HttpQueue.getInstance().addToRequestQueue(request);
	}

	public void setHTTPMODE(HttpRequest.HttpMethod httpmodel) {
		this.httpmodel = httpmodel;
	}

	/**
	 * 读 {code, data, msg}: 100000 把 data (文本) 交给 analyzeData; 110003 会话失效, 清掉当前用户;
	 * 其他 code 和解析错误 (-2) 交给 onFailureForString.
	 */
	public void onSuccessForString(String jsonstring) {
		try {
			JSONObject json = new JSONObject(jsonstring);
			int code = json.getInt("code");
			String msg = json.optString("msg");
			if (code == 100000) {
				// data is passed as its JSON text, or null when it is missing or null. For
				// example, {"code":100000,"data":{"id":5}} passes {"id":5} as a string.
				analyzeData(json.isNull("data") ? null : json.getString("data"));
			} else if (code == 110003) {
				ItApplication.cleanCurrnUser();
				onFailureForString(String.valueOf(code), msg);
			} else {
				onFailureForString(String.valueOf(code), msg);
			}
		} catch (Exception e) {
			// A parse failure, or any exception thrown by analyzeData, arrives here as code "-2".
			onFailureForString("-2", e.getMessage());
		}
	}

	public abstract void addRequestParams();

	public abstract void onFailureForString(String errorCode, String errorMsg);

	public abstract void analyzeData(String data) throws Exception;
}
