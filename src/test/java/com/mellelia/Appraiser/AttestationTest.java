/*
 * Drives the authentication screens AuthenticateActivity and ActivitySucess under Robolectric.
 * start builds a screen from alternating extra keys and values, and text reads a label.
 * clickForResult checks that tapping a layout opens the expected screen with the expected request
 * code, and that an OK result makes the screen show a toast, finish and return RESULT_OK. The
 * counts on the screen come first from the logged-in user and the extras, and askNet replaces them
 * with the server's.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.Appraiser.app.ItApplication;
import com.mellelia.Appraiser.config.Const;
import com.mellelia.Appraiser.ui.activity.*;
import com.mellelia.Appraiser.ui.fragment.NewMyFragment;

public class AttestationTest extends AppTestBase {

	/**
	 * Extras alternate key and value. Integer values are put as int and every other value is cast
	 * to String, so an odd count or a value of another type throws.
	 */
	private static <T extends Activity> T start(Class<T> c, Object... extras) {
		Intent in = new Intent(ItApplication.getContext(), c);
		for (int i = 0; i < extras.length; i += 2) {
			if (extras[i + 1] instanceof Integer) {
				in.putExtra((String) extras[i], (Integer) extras[i + 1]);
			} else {
				in.putExtra((String) extras[i], (String) extras[i + 1]);
			}
		}
		// setup() runs the lifecycle through resume and makes the screen visible, so its views can
		// be read at once.
		return Robolectric.buildActivity(c, in).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static AuthenticateActivity authenticate(String level) {
		return start(AuthenticateActivity.class, NewMyFragment.AVATAR, "http://img.appraiser.example/avatar/1.png", NewMyFragment.UPLEVELNEEDCOUNT, "50", NewMyFragment.NEWLEVEL, level);
	}

	private static void clickForResult(Activity a, int id, Class<?> screen, int code) {
		a.findViewById(id).performClick();
		IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(screen.getName(), r.intent.getComponent().getClassName());
		assertEquals(code, r.requestCode);
		// Delivers the result straight to the screen, as if the launched screen had returned
		// RESULT_OK.
		shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, null);
		assertEquals("申请已经提交，请等待审核...", ShadowToast.getTextOfLatestToast());
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
	}

	@Test
	public void authenticateShowsLevelAndCounts() {
		login("13800000001", "123456");
		AuthenticateActivity a = authenticate("2");
		assertEquals("认证鉴定师", text(a, R.id.home_title));
		assertEquals("已鉴定35件宝贝", text(a, R.id.tv_identify));
		// The remaining count is the required count minus the identified count: 50 − 35 = 15.
		assertEquals("离下次升级还需要15件宝贝", text(a, R.id.yv_identify_2));
		assertEquals(R.drawable.level02, shadowOf(((ImageView) a.findViewById(R.id.my_iv_level)).getDrawable()).getCreatedFromResId());
		a.askNet();
		// After askNet the identified count becomes 1, and the remaining count is 50 − 1 = 49.
		idleUntil(() -> text(a, R.id.tv_identify).equals("已鉴定1件宝贝"));
		assertEquals("离下次升级还需要49件宝贝", text(a, R.id.yv_identify_2));
		clickForResult(a, R.id.attest_personal_layout, AttestPersionalActivity.class, 8);
		// A new screen is needed because the first one finished in the previous clickForResult.
		clickForResult(authenticate("2"), R.id.attest_agency_layout, AttestAgencyActivity.class, Const.TO_ATTEST_AGENCY);
	}

	@Test
	public void authenticateTopLevelNoBadgeAndBack() {
		login("13800000001", "123456");
		// The user's exp is changed before the screen starts, so the screen reads the new value
		// when it is created.
		ItApplication.getcurrnUser().setNewExp("60");
		AuthenticateActivity a = authenticate("0");
		assertEquals("恭喜,您已成为顶级鉴定师", text(a, R.id.yv_identify_2));
		assertEquals(android.view.View.GONE, a.findViewById(R.id.my_iv_level).getVisibility());
		a.findViewById(R.id.attest_personal_layout).performClick();
		// A cancelled result leaves the screen open; only the back button finishes it, with
		// RESULT_CANCELED.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertFalse(a.isFinishing());
		a.findViewById(R.id.btn_back).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}

	@Test
	public void sucessStatesAndResults() {
		login("13800000004", "abc123");
		// Personal application pending and no agency application: the personal button is disabled
		// and the agency button is still usable.
		ActivitySucess a = start(ActivitySucess.class, "ntype", 0, "nagencytype", -1, "nIsAll", 0, "new_type", 0);
		assertEquals("认证鉴定师", text(a, R.id.home_title));
		assertEquals("个人认证鉴定师:资料已提交,等待审核!", text(a, R.id.yv_identify_2));
		assertFalse(a.findViewById(R.id.attest_personal_layout).isEnabled());
		assertTrue(a.findViewById(R.id.attest_agency_layout).isEnabled());
		clickForResult(a, R.id.attest_agency_layout, AttestAgencyActivity.class, Const.TO_ATTEST_AGENCY);
		// Personal approved and agency pending: both buttons are disabled.
		ActivitySucess b = start(ActivitySucess.class, "ntype", 1, "nagencytype", 0, "nIsAll", 1, "new_type", 3);
		assertEquals("恭喜你，已经成为个人鉴定师!继续努力哦!", text(b, R.id.yv_identify_2));
		assertFalse(b.findViewById(R.id.attest_personal_layout).isEnabled());
		assertFalse(b.findViewById(R.id.attest_agency_layout).isEnabled());
		b.findViewById(R.id.btn_back).performClick();
		assertTrue(b.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
		// Agency approved and no personal application: the personal button stays enabled in black
		// text and still opens the personal screen.
		ActivitySucess c = start(ActivitySucess.class, "ntype", -1, "nagencytype", 1, "nIsAll", 0, "new_type", 2);
		assertEquals("恭喜你，已经成为机构鉴定师!继续努力哦!", text(c, R.id.yv_identify_2));
		Button personal = (Button) c.findViewById(R.id.attest_personal_layout);
		assertTrue(personal.isEnabled());
		assertEquals(c.getResources().getColor(R.color.black), personal.getCurrentTextColor());
		assertFalse(c.findViewById(R.id.attest_agency_layout).isEnabled());
		clickForResult(c, R.id.attest_personal_layout, AttestPersionalActivity.class, 8);
	}
}
