/*
 * Opens a page in the app. start puts the address into the intent and onCreate loads it. Back
 * steps through the page history before closing, and onDestroy releases the WebView.
 */
package com.syroro.proxy.common.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.syroro.proxy.common.ui.CommonActivity;
import com.syroro.proxy.databinding.ActivityWebviewBinding;
import com.syroro.proxy.support.util.ActivityLauncher;

/**
 * In-app browser: shows the page at the address it is started with.
 */
public class WebViewActivity extends CommonActivity {
    private static final String EXTRA_URL = "extra_url";

    private ActivityWebviewBinding binding;

    public static void start(Context context, String url) {
        // The extra key is private, so start is the only way to pass the address this screen
        // reads.
        ActivityLauncher.start(context, new Intent(context, WebViewActivity.class).putExtra(EXTRA_URL, url));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    /**
     * Back goes to the previous page first, then leaves.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A destroyed WebView must not be used again, so this runs at the end of the activity's
        // life.
        binding.webView.destroy();
        super.onDestroy();
    }
}
