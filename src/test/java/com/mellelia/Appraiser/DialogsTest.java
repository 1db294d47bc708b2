/*
 * Checks the dialog and toast helpers on a bare Robolectric Activity. It covers DialogFactory's
 * bottom sheet of DialogItems and its centred progress dialog, UtilToast's mapping from exception
 * to message and its update dialogs, ToastUtils durations, SharePopupWindow's dismissal by tapping
 * above the sheet, and the SVProgressHUD fade. The hit slot records which item or button was
 * clicked, so a callback can be checked after performClick.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.net.*;
import java.time.Duration;
import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import org.xmlpull.v1.XmlPullParserException;

import android.app.*;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.google.gson.JsonSyntaxException;
import com.mellelia.Appraiser.bga.dialog.SVProgressHUD;
import com.mellelia.Appraiser.ui.activity.*;
import com.mellelia.Appraiser.utils.*;
import com.mellelia.Appraiser.view.SharePopupWindow;

import net.zalvovan.util.UtilToast;

public class DialogsTest extends AppTestBase {
	/**
	 * Built once per test, because JUnit makes a new test instance for each test method.
	 */
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
	private final int[] hit = { 0 };

	/**
	 * sheet(n) uses the last n of the four texts, so close is always the last row; for example, n
	 * = 2 gives identity_ishava and then global_close.
	 */
	private Dialog sheet(int n) {
		List<DialogItem> items = new ArrayList<>();
		int[] texts = { R.string.identity_isno, R.string.identity_ing, R.string.identity_ishava, R.string.global_close };
		for (int i = 4 - n; i < 4; i++) {
			final int t = texts[i];
			items.add(new DialogItem(t, R.layout.custom_dialog_item) {
				// Each item stores its own string id, so hit shows which row was clicked.
				public void onClick(Dialog d, View v) { hit[0] = t; }
			});
		}
		return DialogFactory.createCustomDialog(act, items, Arrays.asList(R.color.black, R.color.black, R.color.black, R.color.dialog_color));
	}

	private static TextView item(Dialog d, int i) {
		// The path is the dialog's content frame, then its root layout, then row i, then that
		// row's tv_desc.
		return ((ViewGroup) ((ViewGroup) d.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(i).findViewById(R.id.tv_desc);
	}

	private static void tap(View v, int action, int y) {
		// Times are zero and x is fixed at 10; only the action and y matter to the popup.
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, y, 0));
	}

	@Test
	public void bottomSheetBackgroundsDismissAndCentreProgress() {
		Dialog d = sheet(4);
		assertTrue(d.isShowing());
		assertEquals(Gravity.BOTTOM, d.getWindow().getAttributes().gravity);
		assertTrue(shadowOf(d).isCancelableOnTouchOutside());
		// With four rows, the first three get the top, centre and bottom button backgrounds, and
		// the close row gets a plain colour.
		int[] bgs = { R.drawable.custom_dialog_top_btn_bg, R.drawable.custom_dialog_center_btn_bg, R.drawable.custom_dialog_bottom_btn_bg };
		for (int i = 0; i < 3; i++) {
			assertEquals(bgs[i], shadowOf(item(d, i).getBackground()).getCreatedFromResId());
		}
		assertTrue(item(d, 3).getBackground() instanceof ColorDrawable);
		assertEquals("关闭", item(d, 3).getText().toString());
		assertEquals(act.getResources().getColor(R.color.dialog_color), item(d, 3).getCurrentTextColor());
		item(d, 1).performClick();
		assertEquals(R.string.identity_ing, hit[0]);
		// Clicking a row runs its onClick and also dismisses the sheet.
		assertFalse(d.isShowing());
		Dialog two = sheet(2);
		// With only two rows, the first row also gets a plain colour instead of the top
		// background.
		assertTrue(item(two, 0).getBackground() instanceof ColorDrawable);
		act.finish();
		// Once the activity is finishing, a new sheet is built but never shown.
		assertFalse(sheet(3).isShowing());
		Dialog progress = DialogFactory.createCenterProgressDialog(act, "正在处理中...");
		// The progress dialog is only created; showing it is left to the caller.
		assertFalse(progress.isShowing());
		assertTrue(shadowOf(progress).isCancelable());
		assertEquals("正在处理中...", ((TextView) progress.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
	}

	@Test
	public void toastTextsByExceptionAndToastUtils() {
		// Each pair is an exception and its expected toast. ConnectException is matched by the
		// text of the message, not by type. The two parse messages differ by a trailing full stop.
		Object[][] cases = { { new SocketException(), "网络有错误,请重试" }, { new SocketTimeoutException(), "请求超时,请稍后重试" },
				{ new JsonSyntaxException("x"), "数据解析出错." }, { new XmlPullParserException("x"), "数据解析出错" },
				{ new Exception("java.net.ConnectException: refused"), "无法连接网络,请检查网络配置" },
				{ new UnknownHostException(), "不能解析的服务地址" }, { new RuntimeException(), "服务器无法处理请求" } };
		for (Object[] c : cases) {
			UtilToast.makeError(act, (Exception) c[0]);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
		// ToastUtils shows its toast at construction: a string gives LENGTH_SHORT, a resource id
		// gives LENGTH_LONG, and a string with true gives LENGTH_LONG.
		new ToastUtils(act, "复制成功！");
		assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
		new ToastUtils(act, R.string.global_update);
		assertEquals("更新", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		new ToastUtils(act, "申请已经提交", true);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void niftyUpdateDialogsButtons() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// MainActivity's update dialog appears only after the looper has run, so the test waits
		// for it.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null);
		Dialog d = ShadowDialog.getLatestDialog();
		assertFalse(shadowOf(d).isCancelable());
		assertEquals("发现新版本|新版本 2.1.0|取消|更新", String.join("|", text(d, R.id.nifty_title), text(d, R.id.nifty_message),
				text(d, R.id.nifty_button1), text(d, R.id.nifty_button2)));
		d.findViewById(R.id.nifty_button1).performClick();
		assertFalse(d.isShowing());
		// Cancel dismisses the dialog and starts no activity.
		assertNull(shadowOf(main).getNextStartedActivity());
		// In the second update dialog, button 2 passes its view to the given listener; with a null
		// listener, button 1 still dismisses the dialog.
		UtilToast.showUpdateAppDialog2(act, "版本过低", "请更新", null, v -> hit[0] = v.getId());
		d = ShadowDialog.getLatestDialog();
		assertEquals("关闭|更新", text(d, R.id.nifty_button1) + "|" + text(d, R.id.nifty_button2));
		d.findViewById(R.id.nifty_button2).performClick();
		assertEquals(R.id.nifty_button2, hit[0]);
		assertFalse(d.isShowing());
		UtilToast.showUpdateAppDialog2(act, "版本过低", "请更新", null, null);
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button1).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static String text(Dialog d, int id) {
		return ((TextView) d.findViewById(id)).getText().toString();
	}

	@Test
	public void sharePopupDismissesOnTapAboveSheetAndHudFades() {
		SharePopupWindow w = new SharePopupWindow(act, null);
		w.showAtLocation(act.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		View menu = w.getContentView();
		// The popup is measured and laid out by hand at 360×640, so ll_popup gets a real top edge
		// to tap around.
		menu.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		menu.layout(0, 0, 360, 640);
		int top = menu.findViewById(R.id.ll_popup).getTop();
		assertTrue(top > 0);
		// Lifting a finger inside the sheet does not dismiss it, and pressing above it does not
		// either; only lifting a finger above the sheet does.
		tap(menu, MotionEvent.ACTION_UP, top + 5);
		tap(menu, MotionEvent.ACTION_DOWN, top - 5);
		assertTrue(w.isShowing());
		tap(menu, MotionEvent.ACTION_UP, top - 5);
		assertFalse(w.isShowing());

		SVProgressHUD.showErrorWithStatus(act, "网络错误");
		ViewGroup content = act.findViewById(android.R.id.content);
		// The HUD is added as the last child of the content frame.
		View hud = content.getChildAt(content.getChildCount() - 1);
		assertEquals("网络错误", ((TextView) hud).getText().toString());
		assertFalse(hud.getAnimation().getFillAfter());
		// After a second of looper time, the HUD's animation keeps its end state (fillAfter) and
		// lasts 300 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertTrue(hud.getAnimation().getFillAfter());
		assertEquals(300, hud.getAnimation().getDuration());
	}
}
