/*
 * Tests the main activity's tab bar, its handling of MainEvent, and the login screen. start()
 * builds MainActivity and waits until a fragment is added and visible. shown() returns the first
 * such fragment, and tap() clicks a tab and then waits for the expected fragment type. Tests set
 * and reset static state on MainActivity, ItApplication and NetConst directly before they rely on
 * it.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.MainEvent;
import com.mellelia.Appraiser.bga.fragment.FindsFragment;
import com.mellelia.Appraiser.bga.fragment.HomeFragment;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.ui.activity.LoginAcitivity;
import com.mellelia.Appraiser.ui.activity.MainActivity;
import com.mellelia.Appraiser.ui.activity.UpdaateActivity;
import com.mellelia.Appraiser.ui.fragment.MainFragnent;
import com.mellelia.Appraiser.ui.fragment.MallFragment;
import com.mellelia.Appraiser.ui.fragment.NewMyFragment;
import com.mellelia.Appraiser.utils.SharedPreferencesUtils;
import com.mellelia.Appraiser.utils.SqlDataUtil;

import de.greenrobot.event.EventBus;

public class StartTest extends AppTestBase {

	private static MainActivity start() {
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// setup() can leave the first fragment pending, so the helper idles until one becomes
		// visible.
		idleUntil(() -> shown(a) != null);
		return a;
	}

	/**
	 * Returns the first fragment that is added and not hidden, or null if there is none; the
	 * helpers rely on only one being visible at a time.
	 */
	private static Fragment shown(MainActivity a) {
		for (Fragment f : a.getSupportFragmentManager().getFragments()) {
			if (f.isAdded() && !f.isHidden()) {
				return f;
			}
		}
		return null;
	}

	private static void tap(MainActivity a, int tab, Class<?> fragment) {
		a.findViewById(tab).performClick();
		idleUntil(() -> fragment.isInstance(shown(a)));
	}

	/**
	 * Removes and returns the next started intent's class name. If nothing was started, the null
	 * intent throws and the test fails.
	 */
	private static String next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	// five tabs, 首页 first; a newer server version sets bVersion/versionURL and 更新 opens UpdaateActivity
	@Test
	public void startShowsTabsAndOffersUpdate() {
		// These fields are static and outlive a test, so they are cleared first; bVersion can then
		// only become true through this start.
		MainActivity.bVersion = false;
		MainActivity.versionURL = null;
		MainActivity a = start();
		String labels = "";
		for (int id : new int[] { R.id.tab_home, R.id.tab_identify, R.id.tab_find, R.id.tab_mall, R.id.tab_my }) {
			labels += ((TextView) a.findViewById(id)).getText();
		}
		assertEquals("首页鉴宝发现商城我的", labels);
		assertTrue(shown(a) instanceof HomeFragment);
		idleUntil(() -> MainActivity.bVersion);
		assertEquals("http://download.appraiser.example/appraiser-2.1.0.apk", String.valueOf(MainActivity.versionURL));
		// nifty_button2 on the latest dialog is the update prompt's confirm button.
		TextView update = ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button2);
		assertEquals("更新", update.getText());
		update.performClick();
		assertEquals(UpdaateActivity.class.getName(), next(a));
	}

	// tabs switch fragments; without a user 我的 and MainEvent 0 open LoginAcitivity
	@Test
	public void tabsWithoutUser() {
		MainActivity a = start();
		tap(a, R.id.tab_identify, MainFragnent.class);
		tap(a, R.id.tab_find, FindsFragment.class);
		tap(a, R.id.tab_mall, MallFragment.class);
		// With no current user, the 我的 tab starts login and keeps the previous fragment on screen.
		a.findViewById(R.id.tab_my).performClick();
		assertEquals(LoginAcitivity.class.getName(), next(a));
		assertTrue(shown(a) instanceof MallFragment);
		EventBus.getDefault().post(new MainEvent(0, null));
		assertEquals(LoginAcitivity.class.getName(), next(a));
		tap(a, R.id.tab_home, HomeFragment.class);
	}

	// the saved user is restored at the next start; MainEvent 6 shows 我的, 7 sets its badge
	@Test
	public void savedUserRestoredAtStart() {
		// After login, the user, session id and tokens are wiped, and the application's onCreate
		// is run again. onCreate must restore them from saved storage, with the upload token being
		// up- plus the session id.
		String sid = login("13800000001", "123456").getSession_id();
		ItApplication.setCurrnUser(null);
		NetConst.SESSIONID = NetConst.UPTOKEN = null;
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals("王小明", ItApplication.getcurrnUser().getNickname());
		assertEquals(sid, NetConst.SESSIONID);
		assertEquals("up-" + sid, NetConst.UPTOKEN);
		MainActivity a = start();
		EventBus.getDefault().post(new MainEvent(6, null));
		idleUntil(() -> shown(a) instanceof NewMyFragment);
		// NumInfo is an inner class, so it needs an enclosing NewMyFragment. strNum sets the badge
		// text, and isHide true hides the badge.
		NewMyFragment.NumInfo n = new NewMyFragment().new NumInfo();
		n.strNum = "3";
		EventBus.getDefault().post(new MainEvent(7, n));
		TextView badge = a.findViewById(R.id.tv_my_num);
		assertEquals("3", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		n.isHide = true;
		EventBus.getDefault().post(new MainEvent(7, n));
		assertEquals(View.GONE, badge.getVisibility());
	}

	/**
	 * Fills in the mobile and password fields and taps login. The reply arrives later, so callers
	 * must wait for its effects.
	 */
	static LoginAcitivity signIn(String mobile, String password) {
		LoginAcitivity a = Robolectric.buildActivity(LoginAcitivity.class).setup().get();
		((TextView) a.findViewById(R.id.et_mobile)).setText(mobile);
		((TextView) a.findViewById(R.id.et_password)).setText(password);
		a.findViewById(R.id.bt_login).performClick();
		return a;
	}

	// a good password sets user, session and tokens, saves the user and finishes with RESULT_OK
	@Test
	public void loginSucceeds() {
		LoginAcitivity a = signIn("13800000002", "888888");
		idleUntil(a::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("李鉴", ItApplication.getcurrnUser().getNickname());
		String sid = ItApplication.getcurrnUser().getSession_id();
		assertNotNull(sid);
		assertEquals(sid, NetConst.SESSIONID);
		assertEquals("up-" + sid, NetConst.UPTOKEN);
		// The IM token embeds the user id: for user 2 it is im-2- plus the session id.
		assertEquals("im-2-" + sid, NetConst.IMTOKEN);
		// The user is saved both through the database helper and as the login user id in shared
		// preferences.
		assertEquals(2, SqlDataUtil.getInstance().getUserInfo().getId());
		assertEquals(2, SharedPreferencesUtils.getInstance().getLoginUserID());
	}

	// a wrong password shows the server's message and keeps the screen, with no user
	@Test
	public void wrongPasswordShowsServerMessage() {
		LoginAcitivity a = signIn("13800000001", "000000");
		idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());
		assertNull(ItApplication.getcurrnUser());
		assertNull(NetConst.SESSIONID);
	}
}
