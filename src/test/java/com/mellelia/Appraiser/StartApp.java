/*
 * Runs the main activity on a tall screen and taps each of the five tabs. After each tap it prints
 * the visible text under R.id.content and any activity the tab started. Nothing is asserted; the
 * output is only for reading.
 */
package com.mellelia.Appraiser;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellelia.Appraiser.ui.activity.MainActivity;

/** The start command (README): launches MainActivity against the API stand-in, taps each tab and prints what it shows. */
@Config(qualifiers = "w360dp-h1600dp")
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] tabs = { R.id.tab_home, R.id.tab_identify, R.id.tab_find, R.id.tab_mall, R.id.tab_my };
		for (int id : tabs) {
			TextView tab = (TextView) activity.findViewById(id);
			tab.performClick();
			// Idling repeatedly for two seconds of wall time gives replies and posted work time to
			// arrive before the text is read.
			long end = System.currentTimeMillis() + 2000;
			while (System.currentTimeMillis() < end) {
				idleUntil(() -> true);
			}
			System.out.println("== " + tab.getText());
			StringBuilder sb = new StringBuilder();
			collect(activity.findViewById(R.id.content), sb);
			// Output longer than 400 characters is cut and ends with ….
			System.out.println(sb.length() > 400 ? sb.substring(0, 400) + "…" : sb);
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				System.out.println("-> " + next.getComponent().getShortClassName());
			}
		}
	}

	/**
	 * Walks the tree depth first and skips any view that is not shown, together with its subtree.
	 * Each non-empty TextView adds its text followed by " | ".
	 */
	private static void collect(View view, StringBuilder sb) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			sb.append(((TextView) view).getText()).append(" | ");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), sb);
			}
		}
	}
}
