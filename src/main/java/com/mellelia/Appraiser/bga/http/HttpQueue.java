package com.mellelia.Appraiser.bga.http;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mellelia.Appraiser.app.ItApplication;

/**
 * 全应用唯一的 Volley 请求队列; 所有网络请求都从这里发出.
 */
public class HttpQueue {
	private static HttpQueue instance;
	private Context context;
	private RequestQueue mRequestQueue;

	private HttpQueue() {
		context = ItApplication.getContext();
		mRequestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * 应用的 Context 换了 (新的 Application) 时换一个队列.
	 */
	public static synchronized HttpQueue getInstance() {
		if (instance == null || instance.context != ItApplication.getContext()) {
			if (instance != null) {
				instance.mRequestQueue.stop();
			}
			instance = new HttpQueue();
		}
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		mRequestQueue.add(request);
	}

	public void cancelAll(Object tag) {
		mRequestQueue.cancelAll(tag);
	}

	public void cancelAll(RequestQueue.RequestFilter filter) {
		mRequestQueue.cancelAll(filter);
	}
}
