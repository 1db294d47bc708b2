/*
 * Sends one Volley string request to the base URL plus a path, with a map encoded as the query
 * string. It reports the raw response text or error text back through the callback together with
 * that path. A map given to the constructor, if any, is turned into string form fields and
 * attached as POST parameters. Responses are never cached, and a JSONException thrown by the
 * callback is only logged.
 */
package com.mellelia.Appraiser.http;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.mellelia.Appraiser.bga.http.HttpQueue;
import com.mellelia.Appraiser.bga.http.StringRequestObj;
import com.mellelia.Appraiser.bga.util.UtilLog;
import com.mellelia.Appraiser.config.UrlUtil;

import org.json.JSONException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求 UrlUtil.BASE_URL + param, 把原始响应和 param 交给回调.
 * 地址里的参数做 URL 编码 (null 作空串); POST 时构造时给的 map 作为表单.
 */
public class AskNetWork {

	/**
	 * Receivers get the path as the second argument, so one callback can serve several requests
	 * and tell them apart.
	 */
	public interface AskNetWorkCallBack {
		void getNetWorkMsg(String msg, String param) throws JSONException;

		void getNetWorkMsgError(String msg, String param) throws JSONException;
	}

	private AskNetWorkCallBack callBack;
	private String param;
	/**
	 * Form fields for the request; null means none are attached.
	 */
	private Map<String, Object> body;

	public AskNetWork(AskNetWorkCallBack callBack) {
		this.callBack = callBack;
	}

	public AskNetWork(String param, AskNetWorkCallBack callBack) {
		this.param = param;
		this.callBack = callBack;
	}

	public AskNetWork(Map<String, Object> body, String param, AskNetWorkCallBack callBack) {
		this.body = body;
		this.param = param;
		this.callBack = callBack;
	}

	public void setParam(String param) {
		this.param = param;
	}

	public void ask(HttpMethod method, Map<String, Object> query) {
		// Any method other than GET is sent as POST.
		send(method == HttpMethod.GET ? Request.Method.GET : Request.Method.POST, query);
	}

	/**
	 * POST: 构造时给的 map 为表单, query 放在地址里.
	 */
	public void ask(Map<String, Object> query) {
		send(Request.Method.POST, query);
	}

	private void send(int method, Map<String, Object> query) {
		// 回调收到的是发送时的 param, 之后再 setParam 不影响这次请求
		final String sendParam = param;
		// Example: path "home/versionAction" with query {a=1, b=x y} gives BASE_URL +
		// "home/versionAction?a=1&b=x+y"; with an empty query there is no '?'.
		String url = UrlUtil.BASE_URL + sendParam;
		String queryString = encode(query);
		if (queryString.length() > 0) {
			url = url + "?" + queryString;
		}
		StringRequestObj request = new StringRequestObj(method, url, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				try {
					callBack.getNetWorkMsg(response, sendParam);
				} catch (JSONException e) {
					UtilLog.i("AskNetWork", sendParam + " " + e);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// With an HTTP response the callback gets its body, decoded with the platform
				// default charset. Otherwise, for example on a timeout or no connection, it gets
				// the error's string form.
				String msg = error.networkResponse != null ? new String(error.networkResponse.data) : String.valueOf(error);
				try {
					callBack.getNetWorkMsgError(msg, sendParam);
				} catch (JSONException e) {
					UtilLog.i("AskNetWork", sendParam + " " + e);
				}
			}
		});
		if (body != null) {
			Map<String, String> form = new HashMap<String, String>();
			for (Map.Entry<String, Object> entry : body.entrySet()) {
				// Null values become empty strings and others their String.valueOf, since the form
				// takes only strings.
				form.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
			}
			request.setPostParams(form);
		}
		request.setShouldCache(false);
		HttpQueue.getInstance().addToRequestQueue(request);
	}

	private static String encode(Map<String, Object> query) {
		StringBuilder sb = new StringBuilder();
		try {
			// Entries are joined with '&' in the map's iteration order. Keys and values are UTF-8
			// URL-encoded, and a null value gives "key=".
			for (Map.Entry<String, Object> entry : query.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				Object value = entry.getValue();
				sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value == null ? "" : String.valueOf(value), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this branch is not expected to run.
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}
}
