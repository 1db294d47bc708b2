/*
 * Shared Robolectric base: one ApiServer per JVM, reached by setting it as the JVM's HTTP proxy,
 * plus helpers for logging in, waiting and walking view trees. Network answers arrive through the
 * main looper, so the helpers pump that looper instead of blocking on it. Before each test the
 * session is cleared. After each test every queued request is cancelled, so late answers cannot
 * reach the next test.
 */
package com.mellelia.Appraiser;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mellelia.Appraiser.bean.UserInfo;
import com.mellelia.Appraiser.bga.http.HttpQueue;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.presenter.LoginPresenter;
import com.mellelia.Appraiser.view.UpDownListViewNoTitle;

import stubserver.ApiServer;

/** Starts the API stand-in once and points the app's addresses at it through the JVM proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * Static, and only started when null, so every test class in the same JVM shares one server.
	 */
	protected static ApiServer server;

	@BeforeClass
	public static void startServer() {
		if (server == null) {
			// Port 0 lets the system pick a free port, which port() then reports.
			server = ApiServer.start(0);
			// These properties apply to plain http URLs only; https requests would not go through
			// the server.
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
	}

	/** Each test starts with a new application and no saved user: no session either. */
	@Before
	public void noSession() {
		NetConst.SESSIONID = null;
	}

	/** No answer to this test's calls reaches the next test. */
	@After
	public void cancelCalls() {
		// A predicate that accepts every request cancels all of them.
		HttpQueue.getInstance().cancelAll(request -> true);
	}

	/** Logs in through the app's LoginPresenter (seed users: stubs/server/seed.json). */
	protected static UserInfo login(String mobile, String password) {
		UserInfo[] user = new UserInfo[1];
		new LoginPresenter(new onBasicView<UserInfo>() {
			@Override
			public void onSucess(UserInfo data) {
				user[0] = data;
			}

			@Override
			public void onFail(String code, String msg) {
				// A refused login throws here with the server's message instead of leaving the
				// wait to time out.
				throw new AssertionError(msg);
			}
		}).startLogin(mobile, password);
		idleUntil(() -> user[0] != null);
		return user[0];
	}

	/** Runs the main looper until the condition holds (network answers arrive through it). */
	protected static void idleUntil(BooleanSupplier done) {
		// Ten-second limit. Each round advances the looper by 20 ms of looper time, then sleeps 20
		// ms of real time so network threads can post their answers.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (done.getAsBoolean()) {
				return;
			}
			// The condition is checked before the deadline, so an answer that arrives in the last
			// round still counts.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** True when every call sent so far has been answered. */
	protected static boolean answered() {
		int[] n = { 0 };
		// Uses cancelAll only as a counter: the predicate counts each request not yet cancelled
		// and returns false, because ++n never goes below zero, so nothing is cancelled. A count
		// of 0 means no live request is left in the queue.
		HttpQueue.getInstance().cancelAll(r -> !r.isCanceled() && ++n[0] < 0);
		return n[0] == 0;
	}

	/** Scrolls to the end and reports the scroll as stopped, as the framework does after a fling. */
	protected static void loadMore(UpDownListViewNoTitle lv) {
		lv.setSelection(lv.getCount() - 1);
		// Waits until the last row is really laid out before reporting the scroll state.
		idleUntil(() -> lv.getLastVisiblePosition() == lv.getCount() - 1);
		// setSelection does not report a scroll-state change on its own, so the idle state is sent
		// by hand.
		lv.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	/** True while the list's load-more line shows 正在加载... */
	protected static boolean loading(UpDownListViewNoTitle lv) {
		for (int i = 0; i < lv.getChildCount(); i++) {
			View c = lv.getChildAt(i);
			// Each row group is checked only through its first child's text.
			if (c instanceof ViewGroup && ((ViewGroup) c).getChildAt(0) instanceof TextView
					&& "正在加载...".equals(((TextView) ((ViewGroup) c).getChildAt(0)).getText().toString())) {
				return true;
			}
		}
		return false;
	}

	/** The first view of the given type in the tree under v. */
	protected static <T> T find(View v, Class<T> c) {
		if (c.isInstance(v)) {
			return c.cast(v);
		}
		// Searches depth first in child order; the first match wins, and null means no view of
		// that type is in the tree.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			T t = find(((ViewGroup) v).getChildAt(i), c);
			if (t != null) {
				return t;
			}
		}
		return null;
	}
}
