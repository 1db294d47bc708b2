/*
 * Runs account presenters and models against the local ApiServer and sends every callback into the
 * one-slot array got. Success stores the data and failure stores "code message", so a single
 * assertEquals checks either outcome. await pumps the looper until the slot fills, then empties
 * it, so each test makes one call at a time and reads its answer before the next call. Logged-in
 * sessions come from AppTestBase.login.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;

import org.junit.Test;

import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.UserDetail;
import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.config.UrlUtil;
import com.mellelia.Appraiser.inter.OnBasicDataLoadListener;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.model.GetUserDetailByIdModel;
import com.mellelia.Appraiser.model.WxLoginModel;
import com.mellelia.Appraiser.presenter.CheckUserPresenter;
import com.mellelia.Appraiser.presenter.KindsPresenter;
import com.mellelia.Appraiser.utils.SqlDataUtil;

public class AccountCallsTest extends AppTestBase {
	/**
	 * One-element array so the anonymous listeners can write to it; null means no answer has
	 * arrived yet.
	 */
	private final Object[] got = new Object[1];

	private <T> onBasicView<T> view() {
		return new onBasicView<T>() {
			public void onSucess(T data) {
				got[0] = data;
			}

			public void onFail(String code, String msg) {
				got[0] = code + " " + msg;
			}
		};
	}

	/**
	 * A callback that delivers null data leaves the slot null and is never seen, so such a call
	 * times out after the ten-second limit in idleUntil.
	 */
	private Object await() {
		idleUntil(() -> got[0] != null);
		Object r = got[0];
		// Clearing the slot here means the next await waits for a new answer and does not reread
		// this one.
		got[0] = null;
		return r;
	}

	// CheckUserPresenter answers "1" for a registered mobile, the server's refusal, and "-1" for null data
	@Test
	public void checkUser() {
		CheckUserPresenter p = new CheckUserPresenter(view());
		p.checkUser("13800000001");
		assertEquals("1", await());
		p.checkUser("");
		assertEquals("100002 请输入手机号", await());
		// Calls the load callback directly with null, without a request, to check the presenter's
		// answer for missing data.
		p.onBaseDataLoaded(null);
		assertEquals("-1 服务器异常", await());
	}

	// WxLoginModel (Users/wxAuth) sets session and tokens; a refusal reaches the listener
	@Test
	public void wxLogin() {
		OnBasicDataLoadListener<UserInfo> l = new OnBasicDataLoadListener<UserInfo>() {
			public void onBaseDataLoaded(UserInfo u) {
				got[0] = u;
			}

			public void onBaseDataLoadErrorHappened(String code, String msg) {
				got[0] = code + " " + msg;
			}
		};
		WxLoginModel m = new WxLoginModel();
		// The System.nanoTime suffix makes the second argument different on every run.
		m.setUserInfo("http://img.example/a.png", "wx" + System.nanoTime(), "微信用户", l);
		m.sendHttp();
		UserInfo u = (UserInfo) await();
		assertEquals("微信用户", u.getNickname());
		assertEquals(u.getSession_id(), NetConst.SESSIONID);
		// Token shapes come from the session and user id: for id 5 and session s, the upload token
		// is "up-s" and the IM token is "im-5-s".
		assertEquals("up-" + u.getSession_id(), NetConst.UPTOKEN);
		assertEquals("im-" + u.getId() + "-" + u.getSession_id(), NetConst.IMTOKEN);
		m.setUserInfo("", "", "", l);
		m.sendHttp();
		assertEquals("100002 缺少微信授权信息", await());
		m = new WxLoginModel();
		// Four-argument overload with the base URL first; a nickname with a space and an ampersand
		// must come back unchanged.
		m.setUserInfo(UrlUtil.BASE_URL, "http://img.example/a.png", "wx" + System.nanoTime(), "微信 用户&1", l);
		m.sendHttp();
		assertEquals("微信 用户&1", ((UserInfo) await()).getNickname());
	}

	// GetUserDetailByIdModel gives the user with every key, else fails (unknown id, missing key)
	@Test
	public void userDetail() {
		GetUserDetailByIdModel m = new GetUserDetailByIdModel();
		m.getUserInfoForId(2, view());
		UserDetail d = (UserDetail) await();
		assertEquals("李鉴", d.getNickname());
		m.getUserInfoForId(999, view());
		assertEquals("100004 用户不存在", await());
		// Feeds a success code whose data lacks most keys straight to the model, which reports a
		// failure starting with code -2.
		m.onSuccessForString("{\"code\":100000,\"data\":{\"nickname\":\"x\"}}");
		assertTrue(((String) await()).startsWith("-2 "));
	}

	// BaseModel: 100000 → analyzeData (collection removed), other code → onFail with the server's message
	@Test
	public void kindsDeletesCollection() {
		// The collection call needs a session, so the test logs in first; the second identical
		// delete finds nothing left and gets the server's refusal.
		login("13800000002", "888888");
		KindsPresenter p = new KindsPresenter(view());
		p.sendTypeids(2L, "5");
		assertEquals("1", await());
		p.sendTypeids(2L, "5");
		assertEquals("100004 收藏不存在", await());
	}

	// BaseModel: 110003 clears the current and saved user, then reports the failure
	@Test
	public void expiredSessionClearsUser() {
		login("13800000001", "123456");
		// Replacing the session with a value the server does not know produces code 110003.
		NetConst.SESSIONID = "expired";
		new KindsPresenter(view()).sendTypeids(1L, "2");
		assertEquals("110003 登录已失效，请重新登录", await());
		assertNull(ItApplication.getcurrnUser());
		assertNull(SqlDataUtil.getInstance().getUserInfo());
		assertNull(NetConst.SESSIONID);
	}
}
