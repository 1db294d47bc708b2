/*
 * Checks that the mall tab's WebView runs JavaScript, skips the cache, loads the mall page and
 * keeps followed links inside itself.
 */
package com.mellelia.Appraiser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mellelia.Appraiser.ui.activity.MainActivity;

public class MallTabTest extends AppTestBase {

	// 14: JavaScript, no cache, mall page, links load inside
	@Test
	public void mallPageKeepsLinksInside() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.tab_mall).performClick();
		idleUntil(() -> activity.findViewById(R.id.mallWebView) != null);
		WebView web = (WebView) activity.findViewById(R.id.mallWebView);
		assertTrue(web.getSettings().getJavaScriptEnabled());
		assertEquals(WebSettings.LOAD_NO_CACHE, web.getSettings().getCacheMode());
		assertEquals("http://mall.example", shadowOf(web).getLastLoadedUrl());
		// The client claims the link and loads it in the same WebView, so no other activity is
		// started.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://mall.example/goods/7"));
		assertEquals("http://mall.example/goods/7", shadowOf(web).getLastLoadedUrl());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}
}
