/*
 * Exercises the Finds tab of MainActivity. An outer ViewPager has two header pages; each page
 * holds a tab strip and an inner content_pager of ChildFragments, whose PullToRefreshListView
 * shows articles from the server. Helpers reach fragments through the adapters' instantiateItem,
 * which gives back the existing fragment for a position. shown sums up a list as "row count:first
 * id", or an empty string before it loads, so waits and assertions compare one string. drag fakes
 * pull gestures, and hasText looks for a message anywhere in a view tree.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.ServerSocket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mellelia.Appraiser.bean.ContentInfo;
import com.mellelia.Appraiser.bga.fragment.ChildFragment;
import com.mellelia.Appraiser.bga.fragment.FindsFragment;
import com.mellelia.Appraiser.ui.activity.InformationDetailsActivity;
import com.mellelia.Appraiser.ui.activity.MainActivity;

public class FindsTabTest extends AppTestBase {
	private MainActivity activity;
	private View finds;

	private void open() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.tab_find).performClick();
		idleUntil(() -> find(FindsFragment.class, activity.getSupportFragmentManager()) != null);
		finds = find(FindsFragment.class, activity.getSupportFragmentManager()).getView();
	}

	/**
	 * Returns the first fragment of the class among the manager's own fragments, or null; nested
	 * fragments are not searched.
	 */
	private static Fragment find(Class<?> c, android.support.v4.app.FragmentManager fm) {
		for (Fragment f : fm.getFragments()) {
			if (c.isInstance(f)) {
				return f;
			}
		}
		return null;
	}

	private ViewPager tabPager(int page) {
		ViewPager outer = (ViewPager) finds.findViewById(R.id.pager);
		// The inner pager lives in the view of the outer page's fragment.
		return (ViewPager) ((Fragment) outer.getAdapter().instantiateItem(outer, page)).getView().findViewById(R.id.content_pager);
	}

	private static PullToRefreshListView list(ViewPager pager, int i) {
		return list((Fragment) pager.getAdapter().instantiateItem(pager, i));
	}

	private static PullToRefreshListView list(Fragment f) {
		// Null until the fragment has created its view.
		return f.getView() == null ? null : (PullToRefreshListView) f.getView().findViewById(R.id.news_list);
	}

	private static String shown(ViewPager pager, int i) {
		return shown((Fragment) pager.getAdapter().instantiateItem(pager, i));
	}

	private static String shown(Fragment f) {
		PullToRefreshListView l = list(f);
		ListAdapter a = l == null ? null : l.getRefreshableView().getAdapter();
		// For example, 10 rows whose first article has id 14 give "10:14".
		return a == null || a.getCount() == 0 ? "" : a.getCount() + ":" + ((ContentInfo) a.getItem(0)).getId();
	}

	// 11: 新闻公告 / 知识学堂 headers move the pager and restyle both
	@Test
	public void headersSwitchPagesAndStyles() {
		open();
		TextView left = (TextView) finds.findViewById(R.id.tv_info_left), right = (TextView) finds.findViewById(R.id.iv_info_right);
		ViewPager pager = (ViewPager) finds.findViewById(R.id.pager);
		right.performClick();
		assertEquals(1, pager.getCurrentItem());
		int on = activity.getResources().getColor(R.color.home_head_color), off = activity.getResources().getColor(R.color.wite);
		assertEquals(on, right.getCurrentTextColor());
		assertEquals(off, left.getCurrentTextColor());
		left.performClick();
		assertEquals(0, pager.getCurrentItem());
		assertEquals(on, left.getCurrentTextColor());
		assertEquals(off, right.getCurrentTextColor());
	}

	// 12: each strip lists its groups' tabs; its last tab shows that group's articles (rows:first id), also when made again
	@Test
	public void tabsShowTheirGroups() {
		open();
		// For each header page: the expected tab labels joined together, and the summary that the
		// last tab should show.
		String[][] want = { { "全部精品新品辨伪人物", "4:14" }, { "全部市场活动拍卖行情诈骗风险", "3:25" } };
		for (int page = 0; page < 2; page++) {
			ViewPager pager = tabPager(page);
			// The tab labels are the children of the first child of the tabs view, found next to
			// the inner pager.
			ViewGroup strip = (ViewGroup) ((ViewGroup) ((View) pager.getParent()).findViewById(R.id.tabs)).getChildAt(0);
			String labels = "";
			for (int i = 0; i < strip.getChildCount(); i++) {
				labels += ((TextView) strip.getChildAt(i)).getText();
			}
			assertEquals(want[page][0], labels);
			int last = strip.getChildCount() - 1;
			strip.getChildAt(last).performClick();
			idleUntil(() -> !shown(pager, last).isEmpty());
			assertEquals(want[page][1], shown(pager, last));
			// made again from its arguments, as after a restart, it asks for the same group
			Fragment again = Fragment.instantiate(activity, ChildFragment.class.getName(), ((Fragment) pager.getAdapter().instantiateItem(pager, last)).getArguments());
			// commitNow creates the fragment at once, so its load can start before the wait.
			activity.getSupportFragmentManager().beginTransaction().add(R.id.content, again).commitNow();
			idleUntil(() -> !shown(again).isEmpty());
			assertEquals(want[page][1], shown(again));
		}
	}

	// 13: a new view shows page 1 once; tap, last row toast, pull up next page into the same list, pull down page 1,
	// failed call 网络错误 ends the pull, a pull answered with an empty page empties the list
	@Test
	public void articlesPageTapAndFail() throws Exception {
		open();
		ViewPager pager = tabPager(0);
		idleUntil(() -> shown(pager, 0).equals("10:14"));
		ChildFragment child = (ChildFragment) pager.getAdapter().instantiateItem(pager, 0);
		FragmentManager fm = child.getFragmentManager();
		// Detaching and reattaching rebuilds the view; the list must still show 10 rows, so page 1
		// is not added twice.
		fm.beginTransaction().detach(child).commitNow();
		fm.beginTransaction().attach(child).commitNow();
		idleUntil(() -> shown(pager, 0).equals("10:14"));
		PullToRefreshListView plv = list(pager, 0);
		ListView lv = plv.getRefreshableView();
		// The first id is 14, so row 1 is article 13; tapping its image opens the details screen
		// with that article.
		lv.getAdapter().getView(1, null, lv).findViewById(R.id.img).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(InformationDetailsActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(13, ((ContentInfo) next.getSerializableExtra("article_id")).getId());
		// Selecting row 9, the last of the ten, shows the no-more-data toast.
		lv.setSelection(9);
		idleUntil(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
		// A negative dy drags up from near the bottom; the next page adds 4 rows to the same list,
		// giving "14:14".
		drag(list(pager, 0), -200);
		idleUntil(() -> shown(pager, 0).equals("14:14"));
		assertSame(plv, list(pager, 0));
		lv.setSelection(0);
		idleUntil(() -> lv.getFirstVisiblePosition() == 0);
		// A pull down from the top reloads page 1, so the list drops back to 10 rows.
		drag(list(pager, 0), 200);
		idleUntil(() -> shown(pager, 0).equals("10:14"));
		// A port that was opened and closed has nothing listening, so pointing the proxy at it
		// makes the next request fail to connect.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			drag(list(pager, 0), 200);
			idleUntil(() -> hasText(activity.findViewById(android.R.id.content), "网络错误"));
			// The pull-to-refresh view's first child is GONE again, showing that the pull ended
			// after the failure.
			assertEquals(View.GONE, plv.getChildAt(0).getVisibility());
		} finally {
			// The real proxy port is restored even if the wait fails, so later calls reach the
			// server.
			System.setProperty("http.proxyPort", port);
		}
		// Starts a pull and then hands the fragment an empty last page directly; the list is left
		// with only its header and footer rows.
		drag(plv, 200);
		child.getNetWorkMsg("{\"code\":100000,\"data\":{\"nextPage\":-1,\"list\":[]}}", "home/contentsAction");
		assertEquals(lv.getHeaderViewsCount() + lv.getFooterViewsCount(), lv.getCount());
	}

	private static void drag(View v, float dy) {
		long t = SystemClock.uptimeMillis();
		// A pull down starts at y 10 and a pull up at height − 10. DOWN is sent at the start, and
		// both MOVEs and the UP at start + dy; for example, height 600 and dy −200 give 590, then
		// 390.
		float y = dy > 0 ? 10 : v.getHeight() - 10;
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, i == 0 ? y : y + dy, 0));
		}
	}

	private static boolean hasText(View v, String s) {
		// Searches depth first and stops at the first TextView with exactly this text.
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) {
			return true;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (hasText(((ViewGroup) v).getChildAt(i), s)) {
				return true;
			}
		}
		return false;
	}
}
