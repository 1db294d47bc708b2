/*
 * Robolectric tests for the notice screens: the detail activity that reads a notice from the
 * "entity" extra, and the list adapter's tap, swipe-to-delete and batch-select modes. They also
 * cover the delete presenter's success and refusal paths. entity() builds notices whose content is
 * derived from the id. view() records the presenter's callbacks in a two-slot array, which each
 * test polls with the inherited idleUntil.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.bean.SystemInfoEntity;
import com.mellelia.Appraiser.inter.onBasicView;
import com.mellelia.Appraiser.presenter.DeleteSysInfoPresenter;
import com.mellelia.Appraiser.ui.activity.ActivitySysInfoDetail;
import com.mellelia.Appraiser.ui.adapter.NewSysInfoAdapter;

public class NoticesTest extends AppTestBase {

	// 23: the notice handed as "entity" shows its title and content; back closes
	@Test
	public void noticeDetail() {
		Intent intent = new Intent().putExtra("entity", entity(3, "欢迎加入鉴宝团"));
		ActivitySysInfoDetail detail = Robolectric.buildActivity(ActivitySysInfoDetail.class, intent).setup().get();
		assertEquals("欢迎加入鉴宝团", text(detail.getWindow().getDecorView(), R.id.home_title));
		assertEquals("内容3", text(detail.getWindow().getDecorView(), R.id.tvContent));
		// im_category serves as the header's back control, so clicking it must finish the detail
		// activity.
		detail.findViewById(R.id.im_category).performClick();
		assertTrue(detail.isFinishing());
	}

	// 24: swipe a row open and delete it; tap hands the entity; batch select, ids to the server, exit select mode
	@Test
	public void swipeAndBatchDelete() {
		// A bare Activity hosts the ListView, so the adapter is exercised without the real notice
		// page around it.
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		ListView lv = new ListView(host);
		host.setContentView(lv);
		ArrayList<SystemInfoEntity> list = new ArrayList<>();
		for (int i = 1; i <= 4; i++) {
			list.add(entity(i, "通知" + i));
		}
		Object[] tapped = new Object[1];
		// Single-slot arrays let the lambdas store results and refer to the adapter before it is
		// assigned. The delete callback removes the row by position through the adapter itself.
		NewSysInfoAdapter[] adapter = new NewSysInfoAdapter[1];
		adapter[0] = new NewSysInfoAdapter(host, list, e -> tapped[0] = e, (e, pos) -> adapter[0].deleteItem(pos), null);
		// Swipe mode is on for the first half and is switched off before batch selection starts.
		adapter[0].setScorll(true);
		lv.setAdapter(adapter[0]);
		// Rows exist only after the ListView lays out, so the test waits until all four children
		// are present.
		idleUntil(() -> lv.getChildCount() == 4);
		View row = lv.getChildAt(1);
		row.performClick();
		assertSame(list.get(1), tapped[0]);
		View delete = row.findViewById(R.id.delete);
		assertFalse(delete.isShown());
		// The gesture starts 5 px from the row's right edge and drags 400 px left in two moves,
		// which is enough to reveal the hidden delete button. Every event shares the same down
		// time t.
		long t = SystemClock.uptimeMillis();
		int y = row.getHeight() / 2, x = row.getWidth() - 5;
		for (int[] m : new int[][] { { MotionEvent.ACTION_DOWN, x }, { MotionEvent.ACTION_MOVE, x - 100 }, { MotionEvent.ACTION_MOVE, x - 400 }, { MotionEvent.ACTION_UP, x - 400 } }) {
			row.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], m[1], y, 0));
		}
		assertTrue(delete.isShown());
		delete.performClick();
		// Deleting position 1 (通知2) leaves three rows, and 通知3 moves up into position 1.
		idleUntil(() -> lv.getChildCount() == 3);
		assertEquals("通知3", text(lv.getChildAt(1), R.id.tv_title));

		adapter[0].setScorll(false);
		adapter[0].setSelectDelete(true);
		// setSelectDelete(true) checks every box and false clears them all; row 2's checkbox is
		// used to observe each change.
		idleUntil(() -> ((CheckBox) lv.getChildAt(2).findViewById(R.id.delete_checkbox)).isChecked());
		adapter[0].setSelectDelete(false);
		idleUntil(() -> !((CheckBox) lv.getChildAt(2).findViewById(R.id.delete_checkbox)).isChecked());
		// Clicking rows 1 and 2 selects ids 3 and 4. getSelectForMap maps id strings to positions,
		// and copying it into a TreeMap fixes the order that toString prints.
		lv.getChildAt(1).findViewById(R.id.delete_checkbox).performClick();
		lv.getChildAt(2).findViewById(R.id.delete_checkbox).performClick();
		TreeMap<String, Integer> selected = new TreeMap<>(adapter[0].getSelectForMap());
		assertEquals("{3=1, 4=2}", selected.toString());
		String[] result = new String[2];
		// The ids go to the server joined by commas, here "3,4". A success hands onSucess an empty
		// string.
		new DeleteSysInfoPresenter(view(result)).deleteInfo(String.join(",", selected.keySet()));
		idleUntil(() -> result[0] != null || result[1] != null);
		assertEquals("", result[0]);
		// After exitSelectMode the list shows no rows and the selection map is emptied.
		adapter[0].exitSelectMode();
		idleUntil(() -> lv.getChildCount() == 0);
		assertEquals(0, adapter[0].getSelectForMap().size());
	}

	// 24: a refused delete (unknown id) reaches onFail with the server's code and keeps the user
	@Test
	public void deleteUnknownNoticeFails() {
		// Logging in first means the refusal comes from the unknown id alone; the last check shows
		// that the refusal keeps the current user.
		login("13800000001", "123456");
		String[] result = new String[2];
		new DeleteSysInfoPresenter(view(result)).deleteInfo("999");
		idleUntil(() -> result[0] != null || result[1] != null);
		assertEquals("100004", result[1]);
		assertNull(result[0]);
		assertNotNull(ItApplication.getcurrnUser());
	}

	/**
	 * Writes success data into slot 0 and the failure code into slot 1. The message given to
	 * onFail is dropped, so tests can compare codes only.
	 */
	private static onBasicView<String> view(String[] result) {
		return new onBasicView<String>() {
			public void onSucess(String data) {
				result[0] = data;
			}

			public void onFail(String code, String msg) {
				result[1] = code;
			}
		};
	}

	/**
	 * Content is 内容 plus the id, so id 3 gives 内容3.
	 */
	private static SystemInfoEntity entity(long id, String title) {
		SystemInfoEntity e = new SystemInfoEntity();
		e.setId(id);
		e.setTitle(title);
		e.setContent("内容" + id);
		return e;
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}
}
