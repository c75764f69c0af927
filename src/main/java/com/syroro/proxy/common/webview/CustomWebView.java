/*
 * A WebView that sets a plain WebViewClient in every constructor. With a client set, link
 * navigation loads in this view.
 */
package com.syroro.proxy.common.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app browser's view. Links open inside it rather than in another app.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        // Both constructors lead to the two-argument one, so the client is always set.
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }
}
