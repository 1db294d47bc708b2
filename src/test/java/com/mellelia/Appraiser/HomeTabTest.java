/*
 * Drives the first tab of MainActivity: a fragment holding a ViewPager with two list pages, each
 * able to refresh, load more and open rows through its buttons. A new activity is built by open,
 * and the helpers below find the pager's child fragment by its adapter tag. They count data rows
 * through the HeaderViewListAdapter's wrapped adapter and map data positions to child views offset
 * by two header views. Waits use the inherited idleUntil, so helpers return null or -1 while views
 * are missing instead of throwing.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.CollectionTreasure;
import com.mellelia.Appraiser.bean.MainEvent;
import com.mellelia.Appraiser.bga.fragment.IdentifiedFragment;
import com.mellelia.Appraiser.config.NetConst;
import com.mellelia.Appraiser.ui.activity.*;
import com.mellelia.Appraiser.view.InputMessageDialog;
import com.mellelia.Appraiser.view.UpDownListViewNoTitle;

import de.greenrobot.event.EventBus;

/** 首页: HomeFragment's 已鉴定 / 鉴定中 pages driven from MainActivity's first tab. */
@Config(qualifiers = "w360dp-h1600dp")
public class HomeTabTest extends AppTestBase {
	/**
	 * Replaced on every call to open; all helpers read the current activity from here.
	 */
	private MainActivity a;

	@Test
	public void tabsFollowPageAndKind() {
		open(0);
		TextView label = (TextView) a.findViewById(R.id.tv_main_head);
		assertEquals("已鉴定", ((TextView) tabs().getChildAt(0)).getText());
		a.findViewById(R.id.iv_type).performClick();
		// Cancelling the kind picker keeps the full 10-row list and the 全部分类 label.
		shadowOf(a).receiveResult(next(KindOfPreciousActivity.class), Activity.RESULT_CANCELED, null);
		idleUntil(() -> rows(list(0)) == 10);
		assertEquals("全部分类", label.getText());
		a.findViewById(R.id.iv_type).performClick();
		Intent kinds = next(KindOfPreciousActivity.class);
		// A chosen kind narrows page 0 to 5 rows and puts the kind name in the header.
		shadowOf(a).receiveResult(kinds, Activity.RESULT_OK, new Intent().putExtra("kind_id", 1L).putExtra("kind_name", "瓷器"));
		idleUntil(() -> rows(list(0)) == 5 && text(row(list(0), 0)).contains("斗彩鸡缸杯"));
		assertEquals("瓷器", label.getText());
		// Page 1 shows 全部分类 and hides the kind button; going back to page 0 restores the chosen
		// kind's label.
		tab(1);
		assertEquals("全部分类", label.getText());
		assertEquals(View.GONE, a.findViewById(R.id.iv_type).getVisibility());
		tab(0);
		assertEquals("瓷器", label.getText());
		// The label is checked right after posting with no idle, so the MainEvent update must take
		// effect at once.
		EventBus.getDefault().post(new MainEvent(10, "玉器"));
		assertEquals("玉器", label.getText());
		a.findViewById(R.id.iv_mine).performClick();
		next(LoginAcitivity.class);
	}

	@Test
	public void bothListsPageRefreshAndOpenRows() {
		pages(open(0), 14, 14);
		((IdentifiedFragment) frag(0)).scrollRefresh();
		idleUntil(AppTestBase::answered);
		assertEquals(10, rows(list(0)));
		tab(1);
		// Clears the earlier "没有数据了" toast from page 0 so the wait inside pages matches only page
		// 1's toast.
		ShadowToast.reset();
		pages(list(1), 11, 25);
		row(list(1), 1).findViewById(R.id.iv_home_image).performClick();
		// Row index 1 on page 1 holds treasure 24.
		assertEquals(24, entity(next(ActivityUserDelails.class), false));
		list(1).findViewById(R.id.rl_search).performClick();
		next(ActivitySearch.class);
	}

	@Test
	public void bannerPagesTurnAndRoute() {
		open(0);
		ViewPager vp = (ViewPager) ((ViewGroup) frag(0).getView().findViewById(R.id.convenientBanner)).getChildAt(0);
		idleUntil(() -> vp.getAdapter() != null && vp.getAdapter().getCount() == 4);
		// 4.5 s of auto-play moves the banner from item 0 to item 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
		assertEquals(1, vp.getCurrentItem());
		banner(vp, 0);
		assertEquals(3, entity(next(ActivityUserDelails.class), false));
		banner(vp, 1);
		assertEquals("http://api.appraiser.example:8080/activity/spring.html", next(TreasureDetailActivity.class).getStringExtra("address"));
		banner(vp, 2);
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void identifyRow() {
		UpDownListViewNoTitle lv = open(0);
		tap(lv, 0, R.id.bt_identify);
		next(LoginAcitivity.class);
		login("13800000001", "123456");
		// Clearing the session id proves the tap gets a new one, which the check after the toast
		// confirms.
		NetConst.SESSIONID = null;
		tap(lv, 1, R.id.bt_identify);
		toast("不能鉴定自己的宝贝");
		assertTrue(NetConst.SESSIONID != null);
		// Even with the user's mobile blanked, the owner still gets the own-treasure toast.
		ItApplication.getcurrnUser().setMobile("");
		ShadowToast.reset();
		tap(lv, 1, R.id.bt_identify);
		assertEquals("不能鉴定自己的宝贝", ShadowToast.getTextOfLatestToast());
		tap(lv, 0, R.id.bt_identify);
		idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
		Intent by = next(ActivityIdentifyByMe.class);
		assertEquals(14, entity(by, false));
		loadMore(lv);
		idleUntil(() -> rows(lv) == 14);
		// Returning OK from the identify screen reloads the first page, so the 14 loaded rows drop
		// back to 10.
		shadowOf(a).receiveResult(by, Activity.RESULT_OK, null);
		idleUntil(() -> rows(lv) == 10);
		// Brings row 1 back on screen so row() can find its view.
		lv.setSelection(0);
		idleUntil(() -> row(lv, 1) != null);
		login("13800000002", "888888");
		tap(lv, 1, R.id.bt_identify);
		toast("您已鉴定过此宝贝");
	}

	@Test
	public void commentRow() {
		open(0);
		tab(1);
		UpDownListViewNoTitle lv = list(1);
		tap(lv, 0, R.id.bt_comment);
		next(LoginAcitivity.class);
		login("13800000001", "123456");
		tap(lv, 0, R.id.bt_comment);
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InputMessageDialog && ShadowDialog.getLatestDialog().isShowing());
		View box = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		find(box, Button.class).performClick();
		toast("请输入评论内容...");
		// The nanoTime suffix keeps this comment distinct from any left by earlier runs on the
		// same server.
		String msg = "包浆自然" + System.nanoTime();
		find(box, EditText.class).setText(msg);
		find(box, Button.class).performClick();
		toast("评论成功！");
		idleUntil(() -> text(row(lv, 0)).contains("王小明(宝主)：" + msg));
	}

	@Test
	public void shareRow() {
		UpDownListViewNoTitle lv = open(0);
		int[] ids = { R.id.iv_share_friend, R.id.iv_share_webchat, R.id.iv_share_weibo, R.id.iv_share_qq, R.id.iv_share_zone };
		String[] apps = { "微信", "微信", "新浪微博", "QQ", "QQ空间" };
		for (int i = 0; i < ids.length; i++) {
			share(lv, ids[i]);
			assertEquals("您没有安装" + apps[i] + "客户端软件", ShadowToast.getTextOfLatestToast());
			// Each missing client ends with a toast and no dialog left showing.
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
		PackageInfo qq = new PackageInfo();
		qq.packageName = "com.tencent.mobileqq";
		// Once a package with the QQ name is installed, sharing sends an ACTION_SEND aimed at it,
		// carrying a link to treasure 14.
		shadowOf(a.getPackageManager()).installPackage(qq);
		share(lv, R.id.iv_share_qq);
		Intent send = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("com.tencent.mobileqq", send.getPackage());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=14"));
		share(lv, R.id.iv_share_save);
		assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
		ClipboardManager clip = (ClipboardManager) a.getSystemService(Activity.CLIPBOARD_SERVICE);
		assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("?id=14"));
	}

	@Test
	public void avatarAndAppraiserOpenHotIdentiy() {
		UpDownListViewNoTitle lv = open(0);
		tap(lv, 0, R.id.iv_head);
		assertEquals(4, entity(next(ActivityHotIdentiy.class), true));
		tap(lv, 0, R.id.nhv_has_identify);
		assertEquals(3, entity(next(ActivityHotIdentiy.class), true));
	}

	@Test
	public void pullWithoutNetworkKeepsRowsAndStops() throws Exception {
		UpDownListViewNoTitle lv = open(0);
		// Binding to port 0 and closing the socket leaves a free port with nothing listening.
		// While http.proxyPort points there, requests through the proxy cannot connect.
		ServerSocket dead = new ServerSocket(0);
		dead.close();
		System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
		try {
			loadMore(lv);
			assertTrue(loading(lv));
			idleUntil(() -> !loading(lv));
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
			loadMore(lv);
			idleUntil(() -> rows(lv) == 14);
			System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
			pull(lv);
			assertTrue(text(lv.getChildAt(0)).contains("正在刷新..."));
			// The header's text goes back to an empty TextView, which text() renders as "|", and
			// the 14 rows are kept.
			idleUntil(() -> text(lv.getChildAt(0)).equals("|"));
			assertEquals(14, rows(lv));
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		pull(lv);
		idleUntil(() -> rows(lv) == 10);
	}

	/** Page 1, two load-mores (the last one empty), a pull refresh, then a row tap. */
	private void pages(UpDownListViewNoTitle lv, int all, long first) {
		// all is the row count after the first load-more and first is the treasure id of row 0
		// after the refresh. The second load-more must return nothing and leave the count
		// unchanged.
		loadMore(lv);
		idleUntil(() -> rows(lv) == all);
		loadMore(lv);
		toast("没有数据了");
		assertEquals(all, rows(lv));
		pull(lv);
		idleUntil(() -> rows(lv) == 10 && row(lv, 0) != null);
		// Adapter position 2 is data row 0, because two header views come first.
		lv.performItemClick(row(lv, 0), 2, 0);
		assertEquals(first, entity(next(ActivityUserDelails.class), false));
	}

	/** Scrolls back to the top and drags the list down past the refresh height. */
	private static void pull(UpDownListViewNoTitle lv) {
		// Scrolls up half a screen at a time until position 0 is the first visible one.
		while (lv.getFirstVisiblePosition() > 0) {
			lv.scrollListBy(-lv.getHeight() / 2);
		}
		// Down at y=100, then a 600 px drag to y=700, then release, all at x=100.
		int[][] moves = { { MotionEvent.ACTION_DOWN, 100 }, { MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_MOVE, 700 }, { MotionEvent.ACTION_UP, 700 } };
		for (int[] m : moves) {
			lv.onTouchEvent(MotionEvent.obtain(0, 0, m[0], 100, m[1], 0));
		}
	}

	private UpDownListViewNoTitle open(int page) {
		a = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits for 10 data rows and for row 1's view to exist, so taps on rows 0 and 1 can reach
		// their buttons.
		idleUntil(() -> rows(list(page)) == 10 && row(list(page), 1) != null);
		return list(page);
	}

	private ViewGroup tabs() {
		return (ViewGroup) ((ViewGroup) a.findViewById(R.id.slidingTabs)).getChildAt(0);
	}

	private void tab(int page) {
		tabs().getChildAt(page).performClick();
		idleUntil(() -> ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem() == page && rows(list(page)) > 1 && row(list(page), 1) != null);
	}

	private Fragment frag(int page) {
		Fragment home = a.getSupportFragmentManager().findFragmentById(R.id.content);
		// FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>".
		return home.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + page);
	}

	private UpDownListViewNoTitle list(int page) {
		Fragment f = frag(page);
		return f == null || f.getView() == null ? null : (UpDownListViewNoTitle) f.getView().findViewById(R.id.lv_indetification);
	}

	private static int rows(UpDownListViewNoTitle lv) {
		// -1 for a list that does not exist yet, so wait conditions keep polling.
		return lv == null ? -1 : ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter().getCount();
	}

	private static View row(UpDownListViewNoTitle lv, int i) {
		// Data row i is child i + 2 minus the first visible position. For example, i = 1 with
		// position 0 at the top is child 3. The result is null when the row is off screen.
		return lv.getChildAt(i + 2 - lv.getFirstVisiblePosition());
	}

	private static void tap(UpDownListViewNoTitle lv, int i, int id) {
		row(lv, i).findViewById(id).performClick();
	}

	private void share(UpDownListViewNoTitle lv, int id) {
		tap(lv, 0, R.id.bt_share);
		shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
	}

	private void banner(ViewPager vp, int i) {
		vp.setCurrentItem(i, false);
		idleUntil(() -> true);
		for (int c = 0; c < vp.getChildCount(); c++) {
			// The page on screen is the child whose left edge equals the pager's scroll offset;
			// only that one is clicked.
			if (vp.getChildAt(c).getLeft() == vp.getScrollX()) {
				vp.getChildAt(c).performClick();
			}
		}
	}

	private Intent next(Class<?> c) {
		// Takes the intent off the queue, so each started activity can be checked only once. If
		// nothing was started, this fails on a null.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	private static long entity(Intent i, boolean user) {
		CollectionTreasure c = (CollectionTreasure) i.getSerializableExtra("entity");
		return user ? c.user_id : c.treasure_id;
	}

	private static void toast(String text) {
		idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	private static String text(View v) {
		// Depth-first walk that joins every TextView's text, each followed by "|". A view with no
		// TextView inside gives "".
		if (v instanceof TextView) {
			return ((TextView) v).getText() + "|";
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			sb.append(text(((ViewGroup) v).getChildAt(i)));
		}
		return sb.toString();
	}
}
