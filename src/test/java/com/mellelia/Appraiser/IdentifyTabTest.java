/*
 * Tests the identify tab's MainFragnent, whose single list switches between the 已鉴定 and 鉴定中
 * endpoints, plus its banners, kind filter, identify button and comments. open finds the fragment
 * after the tab click, and await then waits on a "count:firstId:lastId" summary of the list. For
 * example, "14:14:1" means 14 rows from treasure 14 down to 1. Only a prefix has to match, so
 * "10:14" ignores the last id.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.mellelia.Appraiser.bean.CollectionTreasure;
import com.mellelia.Appraiser.bean.CommentEntity;
import com.mellelia.Appraiser.bean.HomeMainEvent;
import com.mellelia.Appraiser.http.ResponseNewHome.HomeItem;
import com.mellelia.Appraiser.ui.activity.ActivityIdentifyByMe;
import com.mellelia.Appraiser.ui.activity.ActivityUserDelails;
import com.mellelia.Appraiser.ui.activity.KindOfPreciousActivity;
import com.mellelia.Appraiser.ui.activity.MainActivity;
import com.mellelia.Appraiser.ui.activity.TreasureDetailActivity;
import com.mellelia.Appraiser.ui.fragment.MainFragnent;
import com.mellelia.Appraiser.view.InputMessageDialog;

import de.greenrobot.event.EventBus;

public class IdentifyTabTest extends AppTestBase {
	private MainActivity activity;
	private MainFragnent tab;

	private void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.tab_identify).performClick();
		// Rescans the fragment list on every poll, keeping the previous value when nothing
		// matches.
		idleUntil(() -> {
			for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
				tab = f instanceof MainFragnent ? (MainFragnent) f : tab;
			}
			return tab != null;
		});
		await("10:14");
	}

	private ListAdapter rows() {
		return ((HeaderViewListAdapter) tab.mUpDownListView.getAdapter()).getWrappedAdapter();
	}

	private HomeItem row(int i) {
		return (HomeItem) rows().getItem(i);
	}

	private void await(String want) {
		idleUntil(() -> {
			int n = rows().getCount();
			return n > 0 && (n + ":" + row(0).getTreasure_id() + ":" + row(n - 1).getTreasure_id()).startsWith(want);
		});
	}

	private View v(int id) {
		return tab.getView().findViewById(id);
	}

	private int underline(int id) {
		// Child 1 of each switch header is its underline; its ColorDrawable colour shows which
		// list is active.
		return ((ColorDrawable) ((ViewGroup) v(id)).getChildAt(1).getBackground()).getColor();
	}

	// 10: lists (appraised rows only), refresh, load more, 已鉴定/鉴定中 endpoints and colours, HomeMainEvent 0
	@Test
	public void switchRefreshAndLoadMore() {
		open();
		for (int i = 0; i < 10; i++) {
			// The first page of this list holds only rows that have an appraiser.
			assertNotNull(row(i).getAppraiser());
		}
		tab.onLoadMore(tab.mUpDownListView);
		await("14:14:1");
		tab.onPullDownRefresh(tab.mUpDownListView);
		await("10:14:5");
		v(R.id.ll_identify_ing).performClick();
		// 鉴定中 loads its own first page, treasures 25 down to 16.
		await("10:25:16");
		int on = activity.getResources().getColor(R.color.dialog_title_color), off = activity.getResources().getColor(R.color.wite);
		assertEquals(on, underline(R.id.ll_identify_ing));
		assertEquals(off, underline(R.id.ll_identified));
		assertEquals(activity.getResources().getColor(R.color.home_head_color), ((TextView) v(R.id.iv_info_right)).getCurrentTextColor());
		tab.onLoadMore(tab.mUpDownListView);
		// Load-more on 鉴定中 adds a single row, ending at 15.
		await("11:25:15");
		// HomeMainEvent 0 reloads the first page of the list now shown, so 鉴定中 stays active.
		EventBus.getDefault().post(new HomeMainEvent(0));
		await("10:25:16");
		v(R.id.ll_identified).performClick();
		await("10:14:5");
		assertEquals(on, underline(R.id.ll_identified));
		assertEquals(off, underline(R.id.ll_identify_ing));
		tab.onLoadMore(tab.mUpDownListView);
		await("14:14:1");
		// The right-hand header button also switches to 鉴定中.
		v(R.id.iv_info_right).performClick();
		await("10:25:16");
		assertEquals(on, underline(R.id.ll_identify_ing));
	}

	// 10: a load-more that fails stops its footer, and the next one loads the page
	@Test
	public void loadMoreWithoutNetworkStops() throws Exception {
		open();
		ServerSocket dead = new ServerSocket(0);
		dead.close();
		// Points requests at a closed port so the load-more cannot connect; the footer must still
		// stop.
		System.setProperty("http.proxyPort", String.valueOf(dead.getLocalPort()));
		try {
			loadMore(tab.mUpDownListView);
			assertTrue(loading(tab.mUpDownListView));
			idleUntil(() -> !loading(tab.mUpDownListView));
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(server.port()));
		}
		loadMore(tab.mUpDownListView);
		await("14:14:1");
	}

	// 10: banners from home/hotsAction and their taps, fixed banner, kind result
	@Test
	public void bannersAndKind() {
		open();
		// The banners live in the list header, found as the parent of the first banner's view.
		View head = (View) tab.mUpDownListView.findViewById(R.id.viewPager_menu).getParent();
		ViewPager play = pager(head, R.id.viewPager_menu);
		idleUntil(() -> play.getAdapter().getCount() == 4);
		assertEquals(4, pager(head, R.id.slideshowView).getAdapter().getCount());
		assertEquals(4, pager(head, R.id.convenientBanner).getAdapter().getCount());
		// Expected screens for banners 0 to 2; null means the tap starts nothing.
		Class<?>[] opens = { ActivityUserDelails.class, TreasureDetailActivity.class, null };
		for (int i = 0; i < 3; i++) {
			play.setCurrentItem(i, false);
			idleUntil(() -> true);
			for (int c = 0; c < play.getChildCount(); c++) {
				if (play.getChildAt(c).getLeft() == play.getScrollX()) {
					play.getChildAt(c).performClick();
				}
			}
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(opens[i] == null ? null : opens[i].getName(), next == null ? null : next.getComponent().getClassName());
			if (i == 1) {
				assertEquals("http://api.appraiser.example:8080/activity/spring.html", next.getStringExtra("address"));
			} else if (next != null) {
				// Banner 0 opens user details for treasure 3.
				assertEquals(3, ((CollectionTreasure) next.getSerializableExtra("entity")).treasure_id);
			}
		}
		v(R.id.my_bt_show_type).performClick();
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		await("10:14:5");
		v(R.id.my_bt_show_type).performClick();
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(KindOfPreciousActivity.class.getName(), pick.getComponent().getClassName());
		// Kind 1 narrows the list to 5 rows, from 13 down to 1, and titles the header with the
		// kind name.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("kind_id", 1).putExtra("kind_name", "瓷器"));
		await("5:13:1");
		assertEquals("瓷器", ((TextView) v(R.id.tv_main_head)).getText().toString());
	}

	// 10 (as 6, 7): identify "0" after re-login opens ActivityIdentifyByMe; empty and sent comment
	@Test
	public void identifyAndComment() {
		// Logging in before the activity is built lets the first identify tap go straight through.
		login("13800000002", "888888");
		open();
		click(0, R.id.bt_identify);
		idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
		Intent identify = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(ActivityIdentifyByMe.class.getName(), identify.getComponent().getClassName());
		assertEquals(14, ((CollectionTreasure) identify.getSerializableExtra("entity")).treasure_id);
		click(1, R.id.bt_comment);
		idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InputMessageDialog && ShadowDialog.getLatestDialog().isShowing());
		View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
		Button send = find(dialog, Button.class);
		send.performClick();
		// The empty-comment toast is read without waiting, so it must be shown at once.
		assertEquals("请输入评论内容...", ShadowToast.getTextOfLatestToast());
		String text = "鉴宝页评论" + System.nanoTime();
		find(dialog, EditText.class).setText(text);
		send.performClick();
		idleUntil(() -> "评论成功！".equals(ShadowToast.getTextOfLatestToast()));
		// Waits until the sent text appears among row 1's comments in the adapter data.
		idleUntil(() -> {
			for (CommentEntity c : row(1).getComments()) {
				if (text.equals(c.content)) {
					return true;
				}
			}
			return false;
		});
	}

	private static ViewPager pager(View head, int id) {
		return (ViewPager) ((ViewGroup) head.findViewById(id)).getChildAt(0);
	}

	private void click(int row, int id) {
		// Builds a fresh row view from the adapter with no convert view, so rows work whether or
		// not they are on screen.
		rows().getView(row, null, tab.mUpDownListView).findViewById(id).performClick();
	}
}
