/*
 * Exercises small helpers one at a time: relative publish-time text and time-zone shifts, storage
 * folders, file extensions and JSON checks, the keyboard-hiding touch test, the edge lines a
 * stroked text view draws, and per-frame fling decay. One resumed Activity gives the views a
 * context, and each test sets its own clock, storage state or layout.
 */
package com.mellelia.Appraiser;

import static com.mellelia.Appraiser.utils.SdManager.getExtension;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.*;
import android.view.MotionEvent;
import android.widget.*;

import com.mellelia.Appraiser.bga.photoselector.polites.*;
import com.mellelia.Appraiser.utils.*;
import com.mellelia.Appraiser.view.StrokeTextView;

import net.zalvovan.util.UtilJson;

public class HelpersTest extends AppTestBase {
	private final Activity act = Robolectric.buildActivity(Activity.class).setup().get();

	@Test
	public void comperSaysJustNowHoursAgoOrDate() {
		Calendar now = Calendar.getInstance();
		// Calendar months start at zero, so this is 10 June at 15:30:00. Dividing by 1000 below
		// drops any leftover milliseconds.
		now.set(2026, 5, 10, 15, 30, 0);
		SystemClock.setCurrentTimeMillis(now.getTimeInMillis());
		long s = now.getTimeInMillis() / 1000;
		assertEquals("刚刚发布", TimeZoneUtil.comper("" + s));
		// 10800 − 1799 = 9001 seconds ago is 2 h 30 m 1 s, and it still reads as three hours, so a
		// remainder just past the half hour rounds up.
		assertEquals("3小时前发布", TimeZoneUtil.comper("" + (s - 3 * 3600 + 1799)));
		// 70200 s is 19.5 hours, so 15:30 minus that lands at 20:00 the day before. An age that
		// large is shown as a yy-MM-dd HH:mm:ss date.
		assertEquals("26-06-09 20:00:00", TimeZoneUtil.comper("" + (s - 70200)));
		Date d = new Date(s * 1000);
		// Moving the instant from GMT+08 to UTC takes exactly eight hours off it.
		assertEquals(s * 1000 - 8 * 3600000, TimeZoneUtil.transformTime(d, TimeZone.getTimeZone("GMT+08"), TimeZone.getTimeZone("UTC")).getTime());
	}

	@Test
	public void sdManagerPathsExtensionAndJson() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		SdManager sd = SdManager.getInstance();
		String root = Environment.getExternalStorageDirectory().getPath() + "/And_Jianbao/";
		assertEquals(root + "pic/|" + root + "apk/", sd.getPicPath() + "|" + sd.getApkPath());
		// Once the instance exists, the picture and database paths are real directories, while the
		// getSixPath path does not exist.
		assertTrue(new File(sd.getPicPath()).isDirectory() && new File(sd.getDbPath()).isDirectory());
		assertFalse(new File(sd.getSixPath()).exists());
		// The extension comes back lower-cased, and a name with no dot, or a null name, gives
		// null.
		assertEquals(Arrays.asList("jpg", null, null), Arrays.asList(getExtension("photo.JPG"), getExtension("README"), getExtension(null)));
		assertEquals("{\"page\":\"2\"}", UtilJson.toJsonString(Collections.singletonMap("page", "2")));
		assertEquals(Arrays.asList(true, false, false), Arrays.asList(UtilJson.isTrueJsonString("{}"), UtilJson.isTrueJsonString("[1]"), UtilJson.isTrueJsonString(null)));
	}

	@Test
	public void hideInputOnlyForEditTextTouchedOutsideBottomBar() {
		LinearLayout root = new LinearLayout(act), bar = new LinearLayout(act);
		root.setOrientation(LinearLayout.VERTICAL);
		EditText edit = new EditText(act);
		root.addView(edit, 200, 100);
		root.addView(bar, 200, 100);
		act.setContentView(root);
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		bar.getLocationInWindow(at);
		// Both events are downs (action 0). The first sits on the bar's bottom-right corner; the
		// second is 10 px above the bar, inside the edit text.
		MotionEvent in = MotionEvent.obtain(0, 0, 0, at[0] + 200, at[1] + 100, 0), out = MotionEvent.obtain(0, 0, 0, at[0] + 10, at[1] - 10, 0);
		// A point on the bar's far edge counts as inside the bar, so the keyboard stays up. With
		// the bar itself as the focused view, a touch outside does not hide it.
		assertFalse(HelpUtils.isShouldHideInput(edit, in, bar));
		assertTrue(HelpUtils.isShouldHideInput(edit, out, bar));
		assertFalse(HelpUtils.isShouldHideInput(bar, out, bar));
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void strokeTextViewDrawsChosenEdgesWithAlpha() {
		StrokeTextView v = new StrokeTextView(act, Robolectric.buildAttributeSet().addAttribute(R.attr.drawOrientation, "left|bottom")
				.addAttribute(R.attr.alphaValue, "0.5").addAttribute(R.attr.strokeColor, "#ff0000").addAttribute(R.attr.stroleWidth, "2dp").build());
		v.layout(0, 0, 100, 40);
		List<String> lines = new ArrayList<>();
		// Records each edge as "x1,y1,x2,y2 colour alpha width" instead of rasterizing, so the
		// exact lines can be compared.
		Canvas c = new Canvas() {
			public void drawLine(float a, float b, float x, float y, Paint p) {
				lines.add((int) a + "," + (int) b + "," + (int) x + "," + (int) y + " " + Integer.toHexString(p.getColor() & 0xffffff) + " " + p.getAlpha() + " " + p.getStrokeWidth());
			}
		};
		v.draw(c);
		float w = act.getResources().getDisplayMetrics().density * 2;
		// Only the left and bottom edges are drawn. Alpha is 127 because 0.5 × 255 = 127.5 is
		// truncated, and the width is 2 dp scaled by the xhdpi density.
		assertEquals(Arrays.asList("0,0,0,40 ff0000 127 " + w, "0,40,100,40 ff0000 127 " + w), lines);
		// An alpha above 1 is clamped to 1 and drawn as 255.
		v.setAlpha(3f);
		lines.clear();
		v.draw(c);
		assertTrue(lines.get(0).contains(" ff0000 255 "));
		assertEquals(1f, v.getAlpha(), 0);
	}

	@Test
	public void flingDecaysPerFrameAndStopsWhenEitherAxisSlows() {
		FlingAnimation f = new FlingAnimation();
		float[] moved = new float[3];
		f.setListener(new FlingAnimationListener() {
			public void onMove(float dX, float dY) { moved[0] = dX; moved[1] = dY; }
			public void onComplete() { moved[2]++; }
		});
		GestureImageView img = new GestureImageView(act);
		f.setVelocityX(1000);
		f.setVelocityY(20);
		// One 16 ms frame moves velocity × 0.016: 1000 gives 16 px and 20 gives 0.32 px.
		assertTrue(f.update(img, 16));
		assertEquals(16f, moved[0], 1e-3);
		assertEquals(.32f, moved[1], 1e-3);
		int frames = 1;
		// frames counts every update that returned true. The fling ends after 13 of them and calls
		// onComplete exactly once.
		while (f.update(img, 16)) {
			frames++;
		}
		assertEquals(13, frames);
		assertEquals(1f, moved[2], 0);
	}
}
