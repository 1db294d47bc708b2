/*
 * Lazily creates one Volley RequestQueue on the application Context and exposes add and cancel
 * calls on it.
 */
package com.mellelia.Appraiser.bga.http;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.mellelia.Appraiser.app.ItApplication;

/**
 * 全应用唯一的 Volley 请求队列; 所有网络请求都从这里发出.
 */
public class HttpQueue {
	private static HttpQueue instance;
	private RequestQueue mRequestQueue;

	private HttpQueue() {
		mRequestQueue = Volley.newRequestQueue(ItApplication.getContext());
	}

	/**
	 * synchronized so that concurrent first calls still build a single queue. ItApplication must
	 * already have run onCreate, because the queue is built from its Context.
	 */
	public static synchronized HttpQueue getInstance() {
		if (instance == null) {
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
