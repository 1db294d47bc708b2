/*
 * Tests the update screen: its texts, the request it gives DownloadManager, and its answer to
 * ACTION_DOWNLOAD_COMPLETE broadcasts. download() taps update and returns the shadow manager.
 * complete() sends a completion broadcast for an id and runs the main looper. archive() registers
 * package info with a name and signatures at the APK path, and sig() wraps one hex signature in an
 * array.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.mellelia.Appraiser.ui.activity.MainActivity;
import com.mellelia.Appraiser.ui.activity.UpdaateActivity;

public class UpdateTest extends AppTestBase {

	// 21: opened from MainActivity's 更新, it downloads the served URL; an unverifiable package only toasts
	@Test
	public void updateFromMainDialog() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Waits until MainActivity's version check has opened its dialog and the confirm button
		// exists.
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button2) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.nifty_button2).performClick();
		// UpdaateActivity is built from the intent MainActivity started, and it reads the static
		// version URL set by that start.
		UpdaateActivity up = Robolectric.buildActivity(UpdaateActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("版本更新", text(up, R.id.home_title));
		assertEquals("版本号:1.0", text(up, R.id.tv_version));
		assertEquals("检测到有新版本", text(up, R.id.tv_text));
		ShadowDownloadManager dm = download(up);
		DownloadManager.Request request = dm.getRequest(dm.getRequestCount() - 1);
		assertEquals("http://download.appraiser.example/appraiser-2.1.0.apk", shadowOf(request).getUri().toString());
		assertTrue(shadowOf(request).getDestination().getPath().endsWith("Download/JianbaoDownload/IdentificationTreasures.apk"));
		assertEquals("程序正在后台更新", ShadowToast.getTextOfLatestToast());
		complete(up, dm.getRequestCount() - 1);
		// No archive info is registered for the file, so the package cannot be verified and the
		// only result is a toast.
		assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(up).getNextStartedActivity());
	}

	// only this download's completion with this app's package and signature installs; no new version: no download; back
	@Test
	public void signatureCheckAndNoUpdate() {
		MainActivity.bVersion = true;
		MainActivity.versionURL = Uri.parse("http://download.appraiser.example/x.apk");
		UpdaateActivity up = Robolectric.buildActivity(UpdaateActivity.class).setup().get();
		// The test takes the newest request's id to be the request count minus one.
		long id = download(up).getRequestCount() - 1;
		String apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "JianbaoDownload/IdentificationTreasures.apk").getPath();
		// The installed app's signature becomes 0a0b, and each archive is compared against it.
		shadowOf(up.getPackageManager()).getInternalMutablePackageInfo(up.getPackageName()).signatures = sig("0a0b");
		// Each archive fails one check: a different package name, a different signature, or no
		// signatures at all.
		String[][] archives = { { "com.other", "0a0b" }, { up.getPackageName(), "0c0d" }, { up.getPackageName(), null } };
		for (String[] a : archives) {
			archive(up, apk, a[0], a[1] == null ? null : sig(a[1]));
			complete(up, id);
			assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(up).getNextStartedActivity());
		}
		archive(up, apk, up.getPackageName(), sig("0a0b"));
		// A completion for a different download id is ignored even when the archive matches.
		complete(up, id + 1);
		assertNull(shadowOf(up).getNextStartedActivity());
		complete(up, id);
		Intent install = shadowOf(up).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.fromFile(new File(apk)), install.getData());
		assertEquals("application/vnd.android.package-archive", install.getType());

		MainActivity.bVersion = false;
		// With bVersion false, the screen reports it is up to date and a click on update adds no
		// request. Back finishes the screen and returns the launching intent's extras as its
		// result.
		up = Robolectric.buildActivity(UpdaateActivity.class, new Intent().putExtra("k", 1)).setup().get();
		assertEquals("已是新版本", text(up, R.id.tv_text));
		assertEquals(id + 1, download(up).getRequestCount());
		up.findViewById(R.id.btn_back).performClick();
		assertTrue(up.isFinishing());
		assertEquals(1, shadowOf(up).getResultIntent().getIntExtra("k", 0));
	}

	private static ShadowDownloadManager download(UpdaateActivity up) {
		up.findViewById(R.id.bt_update).performClick();
		return shadowOf((DownloadManager) up.getSystemService(Context.DOWNLOAD_SERVICE));
	}

	/**
	 * Idling the main looper lets the receiver run before the test looks at toasts or started
	 * activities.
	 */
	private static void complete(UpdaateActivity up, long id) {
		up.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private static void archive(UpdaateActivity up, String path, String pkg, Signature[] sigs) {
		PackageInfo info = new PackageInfo();
		info.packageName = pkg;
		info.signatures = sigs;
		shadowOf(up.getPackageManager()).setPackageArchiveInfo(path, info);
	}

	private static Signature[] sig(String hex) {
		return new Signature[] { new Signature(hex) };
	}

	private static String text(UpdaateActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
