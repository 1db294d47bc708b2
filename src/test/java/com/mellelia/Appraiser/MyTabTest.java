/*
 * Tests the 我的 tab for each kind of user: profile, level badge and progress, refresh header,
 * expired-session redirect, menu routing, avatar photo dialog, IM connection with unread badges,
 * and attestation routing. openMy logs in and deletes the cached user info, so the tab must fetch
 * and show fresh data. It then waits until the title matches and the request is answered. Helpers
 * read views by id and take started intents off the activity's queue.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.CollectionTreasure;
import com.mellelia.Appraiser.bean.MyEvent;
import com.mellelia.Appraiser.config.Const;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.im.RongImUtils;
import com.mellelia.Appraiser.ui.activity.*;
import com.mellelia.Appraiser.utils.ImageUtils;
import com.mellelia.Appraiser.utils.SqlDataUtil;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;

public class MyTabTest extends AppTestBase {

	private MainActivity openMy(String mobile, String pwd, String title) {
		login(mobile, pwd);
		// Without the cached copy, the screen has to build itself from the server's answer.
		SqlDataUtil.getInstance().deleteUserInfo();
		MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
		a.findViewById(R.id.tab_my).performClick();
		idleUntil(() -> a.findViewById(R.id.my_type_msg) != null && title.equals(text(a, R.id.my_type_msg)) && answered());
		return a;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static int badge(Activity a) {
		// Returns the resource id the level drawable was made from, so badges can be compared by
		// id.
		return shadowOf(((ImageView) a.findViewById(R.id.my_iv_level)).getDrawable()).getCreatedFromResId();
	}

	private static Intent next(Activity a) {
		return shadowOf(a).getNextStartedActivity();
	}

	private static void touch(View v, int action, float y) {
		// x is fixed at 10 and the event time is the current uptime.
		v.onTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	private static void network(NetworkInfo.State state) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Sets every reported network to the same state, so no connected one is left behind.
		for (NetworkInfo info : cm.getAllNetworkInfo()) {
			shadowOf(info).setConnectionStatus(state);
		}
	}

	@Test
	public void profileFromUserInfo() {
		MainActivity a = openMy("13800000001", "123456", "二级藏友");
		assertEquals("王小明", text(a, R.id.my_tv_name));
		assertEquals(R.drawable.level02, badge(a));
		ProgressBar bar = (ProgressBar) a.findViewById(R.id.progressBar1);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// A 二级藏友 shows progress 35 out of 50, and the 35 is also written back to the stored user
		// info.
		assertEquals(50, bar.getMax());
		assertEquals(35, bar.getProgress());
		assertEquals(View.VISIBLE, a.findViewById(R.id.iv_my_wen).getVisibility());
		ImageView head = (ImageView) a.findViewById(R.id.login_user_head);
		idleUntil(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.default_head);
		assertEquals("35", SqlDataUtil.getInstance().getUserInfo().getNewExp());
		RecyclerView likes = (RecyclerView) a.findViewById(R.id.horizontalListView1);
		assertEquals(3, likes.getAdapter().getItemCount());
		// Measuring and laying out the RecyclerView creates its child views so the first one can
		// be clicked.
		likes.measure(1000, 200);
		likes.layout(0, 0, 1000, 200);
		likes.getChildAt(0).performClick();
		CollectionTreasure t = (CollectionTreasure) next(a).getSerializableExtra("entity");
		assertEquals(2, t.treasure_id);
	}

	@Test
	public void appraiserTypesRefreshEventsAndExpiredSession() {
		String[][] users = { { "13800000002", "888888", "个人认证鉴定师" }, { "13800000003", "666666", "机构鉴定师" }, { "13800000005", "135790", "鉴宝专家" } };
		int[] badges = { R.drawable.geren, R.drawable.jigou, R.drawable.zhuanjiada };
		MainActivity a = null;
		for (int i = 0; i < 3; i++) {
			a = openMy(users[i][0], users[i][1], users[i][2]);
			assertEquals(badges[i], badge(a));
			assertEquals(View.GONE, a.findViewById(R.id.progressBar1).getVisibility());
			assertEquals(View.GONE, a.findViewById(R.id.iv_my_wen).getVisibility());
		}
		// a is now the 鉴宝专家 user, whose name tap starts nothing, unlike the collector in
		// menuOpensItsScreens.
		a.findViewById(R.id.my_tv_name).performClick();
		assertNull(next(a));
		ViewGroup root = (ViewGroup) a.findViewById(R.id.refresh_root);
		View header = root.getChildAt(0);
		touch(root, MotionEvent.ACTION_DOWN, 0);
		touch(root, MotionEvent.ACTION_MOVE, 1000);
		touch(root, MotionEvent.ACTION_UP, 1000);
		// Just after release the header is still fully shown, and later it slides back to a
		// negative margin.
		assertEquals(0, ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin);
		idleUntil(() -> ((LinearLayout.LayoutParams) header.getLayoutParams()).topMargin < 0);
		// With an unknown session id, the refresh event clears the current user and starts the
		// login screen.
		NetConst.SESSIONID = "expired";
		EventBus.getDefault().post(new MyEvent(1));
		idleUntil(() -> ItApplication.getcurrnUser() == null);
		assertEquals(LoginAcitivity.class.getName(), next(a).getComponent().getClassName());
		// another user logs in there and 我的 shows him
		LoginAcitivity login = StartTest.signIn("13800000001", "123456");
		idleUntil(login::isFinishing);
		// The still-open 我的 screen picks up the new user once login finishes.
		assertEquals("王小明", text(a, R.id.my_tv_name));
	}

	@Test
	public void menuOpensItsScreens() {
		MainActivity a = openMy("13800000001", "123456", "二级藏友");
		int[] ids = { R.id.my_tab1, R.id.my_layout_collect, R.id.my_layout_identif, R.id.my_layout_foot, R.id.my_tab6, R.id.my_tv_name, R.id.my_type_msg, R.id.iv_my_wen };
		Class<?>[] screens = { ActivityMyCollectingPrecious.class, ActivityMyPrecious.class, ActivityMyPrecious.class, ActivityFootPrint.class, ActivityHotIdentiy.class, LevelActivity.class, LevelActivity.class, LevelActivity.class };
		// my_precious values per entry; -1 means the extra is absent.
		int[] precious = { 2, 1, 3, -1, -1, -1, -1, -1 };
		for (int i = 0; i < ids.length; i++) {
			a.findViewById(ids[i]).performClick();
			Intent in = next(a);
			assertEquals(screens[i].getName(), in.getComponent().getClassName());
			assertEquals(precious[i], in.getIntExtra("my_precious", -1));
			if (screens[i] == ActivityHotIdentiy.class) {
				assertEquals(1, ((CollectionTreasure) in.getSerializableExtra("entity")).getUser_id());
			}
		}
		int[] forResult = { R.id.my_tab2, R.id.my_tab4, R.id.my_bt_showmenu };
		// Request codes for the three screens started for a result.
		int[] codes = { Const.TO_COLLECT_INFO, 16, 19 };
		Class<?>[] resultScreens = { FavoriteArticlesActivity.class, SystemInfoActivity.class, UserSetActivity.class };
		for (int i = 0; i < 3; i++) {
			a.findViewById(forResult[i]).performClick();
			IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(resultScreens[i].getName(), r.intent.getComponent().getClassName());
			assertEquals(codes[i], r.requestCode);
		}
		int[] buttons = { R.id.btn_take_photo, R.id.btn_pick_photo };
		String[] actions = { MediaStore.ACTION_IMAGE_CAPTURE, Intent.ACTION_PICK };
		int[] photoCodes = { ImageUtils.GET_IMAGE_BY_CAMERA, ImageUtils.GET_IMAGE_FROM_PHONE };
		for (int i = 0; i < 2; i++) {
			a.findViewById(R.id.login_user_head).performClick();
			Dialog d = ShadowDialog.getLatestDialog();
			assertTrue(d.isShowing());
			d.findViewById(buttons[i]).performClick();
			IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
			assertEquals(actions[i], r.intent.getAction());
			assertEquals(photoCodes[i], r.requestCode);
			// Both photo buttons close the dialog after starting their intent.
			assertFalse(d.isShowing());
		}
		// Drops queued intents so the cancel check below sees only what cancel starts.
		shadowOf(a).clearNextStartedActivities();
		a.findViewById(R.id.login_user_head).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(next(a));
	}

	@Test
	public void messagesOfflineConnectAndUnreadBadge() {
		MainActivity a = openMy("13800000001", "123456", "二级藏友");
		RongImUtils.isconnect = false;
		network(NetworkInfo.State.DISCONNECTED);
		a.findViewById(R.id.my_tab3).performClick();
		ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
		// The offline message is the last view added to the content frame.
		View hud = content.getChildAt(content.getChildCount() - 1);
		assertEquals("连接失败,网络不给力", ((TextView) hud).getText().toString());
		assertFalse(RongImUtils.isconnect);
		network(NetworkInfo.State.CONNECTED);
		a.findViewById(R.id.my_tab3).performClick();
		idleUntil(() -> RongImUtils.isconnect);
		// Connecting stores an IM token with the "im-1-" prefix.
		assertTrue(NetConst.IMTOKEN.startsWith("im-1-"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		TextView badge = (TextView) a.findViewById(R.id.de_num);
		TextView tabNum = (TextView) a.findViewById(R.id.tv_my_num);
		RongIM.getInstance().pushUnreadCount(5);
		assertEquals("5", badge.getText().toString());
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals("5", tabNum.getText().toString());
		assertEquals(View.VISIBLE, tabNum.getVisibility());
		RongIM.getInstance().pushUnreadCount(120);
		// Counts above 99 are shown as "99+".
		assertEquals("99+", badge.getText().toString());
		assertEquals(View.VISIBLE, tabNum.getVisibility());
		RongIM.getInstance().pushUnreadCount(0);
		assertEquals(View.GONE, badge.getVisibility());
	}

	@Test
	public void attestationByLicenceThenUserInfo() {
		String[][] users = { { "13800000001", "123456", "二级藏友" }, { "13800000004", "abc123", "一级藏友" }, { "13800000005", "135790", "鉴宝专家" }, { "13800000003", "666666", "机构鉴定师" } };
		// Expected ntype, nagencytype, nIsAll and new_type for each user; -1 matches a value set
		// to -1.
		int[][] extras = { { 4, -1, -1, 0 }, { 0, -1, 0, 0 }, { 1, 0, 1, 3 }, { -1, 1, 0, 2 } };
		for (int i = 0; i < users.length; i++) {
			MainActivity a = openMy(users[i][0], users[i][1], users[i][2]);
			a.findViewById(R.id.my_tab5).performClick();
			idleUntil(MyTabTest::answered);
			Intent in = next(a);
			// The attestation tap starts exactly one screen.
			assertNull(next(a));
			assertEquals((i == 0 ? AuthenticateActivity.class : ActivitySucess.class).getName(), in.getComponent().getClassName());
			String[] keys = { "ntype", "nagencytype", "nIsAll", "new_type" };
			for (int k = 0; k < 4; k++) {
				// The default of 99 makes a missing extra fail instead of matching.
				assertEquals(keys[k], extras[i][k], in.getIntExtra(keys[k], 99));
			}
		}
	}
}
