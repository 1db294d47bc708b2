/*
 * Drives BannerServer's request calls against a live API and checks what reaches its HttpCallback.
 * The callback writes each success as "flag fromNet body" and each failure as "flag fail" into
 * got. onParams hands back the shared params map, so a test sets a call's parameters by filling
 * params just before the call. await waits through idleUntil until got has an entry and removes
 * the oldest, so answers are read in arrival order.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.android.volley.Request;
import com.mellelia.Appraiser.bga.http.HttpCallback;
import com.mellelia.Appraiser.bga.server.BannerServer;

public class VolleyPathTest extends AppTestBase {
	private final List<String> got = new ArrayList<>();
	private final Map<String, Object> params = new HashMap<>();
	private final BannerServer s = new BannerServer(new HttpCallback() {
		public void onSuccess(Object response, int flag, boolean fromNet) {
			got.add(flag + " " + fromNet + " " + response);
		}

		public void onFailure(Exception error, int flag) {
			got.add(flag + " fail");
		}

		public String setToastMessage(int flag, int callBackFlag) {
			return null;
		}

		public Map<String, Object> onParams(int flag) {
			return params;
		}
	});

	private String await() {
		idleUntil(() -> !got.isEmpty());
		return got.remove(0);
	}

	// getBannerInfo hands the raw body to onSuccess (FROM_NET); onParams becomes the query, its values encoded; a refused call reaches onFailure
	@Test
	public void bannerToCallback() {
		s.getBannerInfo("banner", 3);
		String raw = await();
		assertTrue(raw, raw.startsWith("3 true {\"code\":100000"));
		assertTrue(raw.contains("banner/4.jpg"));
		// With a sid that no session knows, the body is expected to carry 110003 in place of the
		// banners.
		params.put("sid", "nosuch");
		s.getBannerInfo("banner", 4);
		assertTrue(await().contains("110003"));
		s.sendGetRequest(Request.Method.GET, "home/noSuchAction", "x", 5, s.mCallback);
		assertEquals("5 fail", await());
		params.clear();
		// nanoTime gives each run a fresh wx_uid, and the nickname with a space checks that the
		// value arrives intact.
		params.put("wx_uid", "wx" + System.nanoTime());
		params.put("wx_nickname", "微信 用户");
		s.sendGetRequest(Request.Method.GET, "Users/wxAuth", "x", 6, s.mCallback);
		assertTrue(await().contains("\"nickname\":\"微信 用户\""));
	}

	// sendPostRequest posts onParams as a form, sendRequest sends them as json; cancelled requests never answer
	@Test
	public void postJsonAndCancel() {
		params.put("mobile", "13800000002");
		params.put("password", "888888");
		s.sendPostRequest(Request.Method.POST, "Users/loginAction", "p", 6, s.mCallback);
		assertTrue(await().contains("\"id\":2"));
		params.remove("password");
		s.sendRequest(Request.Method.GET, "Users/checkMobileAction", "r", 7, s.mCallback);
		assertTrue(await().startsWith("7 true {\"code\":100000,\"msg\":\"\",\"data\":\"1\"}"));
		params.clear();
		s.getBannerInfo("gone", 8);
		s.cancelRequest("gone");
		s.getBannerInfo("filtered", 9);
		s.cancelRequest(r -> "filtered".equals(r.getTag()));
		s.getBannerInfo("kept", 10);
		// Seeing only the answer for 10 and then an empty list means neither cancelled call
		// answered ahead of it.
		assertTrue(await().startsWith("10 "));
		assertTrue(got.isEmpty());
	}
}
