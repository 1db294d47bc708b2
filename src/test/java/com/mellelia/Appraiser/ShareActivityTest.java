/*
 * Checks the share page's six buttons before and after client packages are installed in the shadow
 * package manager. Each button's result is judged by the intent it asks the application to start.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.mellelia.Appraiser.ui.activity.ShareActivity;

public class ShareActivityTest extends AppTestBase {

	// 22: without clients the buttons share nothing (the app says nothing); with clients each shares to its own; 保存 shares nothing
	@Test
	public void shareButtons() {
		ShareActivity share = Robolectric.buildActivity(ShareActivity.class).setup().get();
		Application app = RuntimeEnvironment.getApplication();
		int[] buttons = { R.id.iv_share_friend, R.id.iv_share_webchat, R.id.iv_share_weibo, R.id.iv_share_qq, R.id.iv_share_zone, R.id.iv_share_save };
		for (int id : buttons) {
			share.findViewById(id).performClick();
		}
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(ShadowToast.getTextOfLatestToast());
		// clients[i] is the package that buttons[i] should target. The last button saves and never
		// starts anything, so its entry is null.
		String[] clients = { "com.tencent.mm", "com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq", "com.tencent.mobileqq", null };
		for (String p : new String[] { "com.tencent.mm", "com.sina.weibo", "com.tencent.mobileqq" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = p;
			shadowOf(app.getPackageManager()).installPackage(info);
		}
		for (int i = 0; i < buttons.length; i++) {
			share.findViewById(buttons[i]).performClick();
			// getNextStartedActivity removes the intent it returns, so each click is checked on
			// its own.
			Intent sent = shadowOf(app).getNextStartedActivity();
			if (clients[i] == null) {
				assertNull(sent);
				continue;
			}
			assertEquals(Intent.ACTION_SEND, sent.getAction());
			assertEquals(clients[i], sent.getPackage());
			// Only the fifth button sets a non-empty subject, the second sets an empty one, and
			// the rest set none.
			assertEquals(i == 4 ? "6666图闻" : i == 1 ? "" : null, sent.getStringExtra(Intent.EXTRA_SUBJECT));
		}
	}
}
