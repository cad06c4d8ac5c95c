package com.el.sdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.el.sdk.utils.V_findUtils;

/**
 * Full-screen web page: a WebView created in code, placed in webViewContainer, loading the intent
 * extra "url" when there is one.
 */
public class SDKWebView extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(V_findUtils.find_layout_id(this, "sdk_web_view"));
        FrameLayout container = (FrameLayout) findViewById(V_findUtils.find__id(this, "webViewContainer"));
        WebView webView = new WebView(this);
        container.addView(webView);
        String url = getIntent().getStringExtra("url");
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
