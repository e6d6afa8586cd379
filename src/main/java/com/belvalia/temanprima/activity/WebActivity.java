/*
 * Shows the page named by the "url" intent extra in a WebView, with a load panel over it. The
 * panel hides when a page finishes, unless a main-frame error has switched it to its error state.
 * The WebView client closes the activity as soon as a URL containing the callback path starts or
 * is navigated to, and the chrome client copies each page title into the title bar. Page scripts
 * reach feedback, finishAll and goBack through the "os" bridge object, which is registered before
 * loadUrl so the first page can call it.
 */
package com.belvalia.temanprima.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.MyTitleBar;

import app.click.WebRetryClick;

public class WebActivity extends Activity {

    /**
     * Read once from the intent in onCreate and passed to loadUrl unchanged.
     */
    public String url;
    public MyTitleBar titleBar;
    public WebView webView;
    /**
     * Holds the loading item, the error item and the retry button; the error item's visibility is
     * the flag onPageFinished reads.
     */
    public ViewGroup loadPart;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawableResource(R.color.white);

        setContentView(R.layout.activity_web_layout);
        url = getIntent().getStringExtra("url");
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.webview);
        loadPart = findViewById(R.id.load_part);
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new WebRetryClick(this));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // A failed load keeps the error item and its retry shown.
                if (loadPart.findViewById(R.id.load_error_item).getVisibility() == View.VISIBLE) {
                    return;
                }
                // Reached only when no main-frame error was shown, so a successful load removes
                // the whole panel.
                loadPart.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only the page itself failing counts, not one of its images or scripts.
                if (!request.isForMainFrame()) {
                    return;
                }
                // Swap the spinner for the error item; the later onPageFinished check then leaves
                // the panel up with its retry button.
                loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Close the page once the flow redirects to the callback address
                if (url.contains("host/jxl_callback_url")) {
                    // Stopping first keeps the callback page from being fetched while the activity
                    // closes.
                    view.stopLoading();
                    finish();
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Covers navigations the page itself starts; returning true keeps the WebView from
                // loading the callback URL while the activity finishes.
                if (url.contains("host/jxl_callback_url")) {
                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (title != null) {
                    titleBar.setTitle(title);
                }
            }
        });

        // Page scripts see this activity as "os", but only the methods marked @JavascriptInterface
        // are callable from them.
        webView.addJavascriptInterface(this, "os");

        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    /**
     * Opens the feedback screen on top, leaving this page in the stack.
     */
    @JavascriptInterface
    public void feedback() {
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);
    }

    /**
     * With CLEAR_TOP, an existing MainActivity in the task has the activities above it, this one
     * included, removed.
     */
    @JavascriptInterface
    public void finishAll() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Closes only this page.
     */
    @JavascriptInterface
    public void goBack() {
        finish();
    }
}
