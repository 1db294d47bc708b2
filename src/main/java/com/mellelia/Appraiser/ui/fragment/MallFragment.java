/*
 * Shows a web page inside a fragment: createView inflates the layout, then initViews finds its
 * WebView, enables JavaScript, turns off caching and loads a fixed page, with clicked links
 * reopened in the same view.
 */
package com.mellelia.Appraiser.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mellelia.Appraiser.R;
import com.mellelia.Appraiser.ui.base.BaseFragment;

public class MallFragment extends BaseFragment {

    private WebView mallWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initViews(final View view) {
        // Relies on the layout inflated in createView containing this id; otherwise the lookup
        // returns null and the settings call fails.
        mallWebView = (WebView) view.findViewById(R.id.mallWebView);
        WebSettings settings = mallWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Every load goes to the network instead of reusing cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mallWebView.setWebViewClient(new WebViewClient(){
            // Keep link navigation inside this web view
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // True means the app handled the URL, so the WebView does not navigate by itself;
                // the loadUrl above does it.
                return true;
            }
        });
        mallWebView.loadUrl("http://mall.example");
    }

    @Override
    protected void initDisplay() {

    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_mall, container, false);
    }
}
