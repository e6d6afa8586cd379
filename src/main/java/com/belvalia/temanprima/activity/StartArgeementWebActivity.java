/*
 * Shows the page named by the "url" extra in a WebView with JavaScript on, and uses the page's
 * title as the title bar text. The title bar's back button is hidden and the back key is
 * swallowed. A loading overlay stays up until the page finishes, or switches to an error view with
 * a retry button when the main page fails. shouldOverrideUrlLoading handles app links. Three of
 * them replace this screen with a new instance on a fixed page with showDownload=true.
 * goMainScreen stores false in the "first_launch" preferences and closes the screen. Links naming
 * certain protocol_name values go to an outside viewer.
 */
package com.belvalia.temanprima.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.appview.MyTitleBar;

import app.click.WebReloadListener;
import app.network.ApiClient;

public class StartArgeementWebActivity extends Activity {
    public String pageUrl;
    public ViewGroup loadPart;
    /**
     * Set by a main-frame error and reset before each load in onCreate. onPageFinished still fires
     * after a failed load, and this flag stops it from hiding the error view.
     */
    public boolean loadFailed = false;
    public WebView webView;
    public MyTitleBar titleBar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.activity_web_layout);
        this.pageUrl = getIntent().getStringExtra("url");
        this.titleBar = (MyTitleBar) findViewById(R.id.title_bar);
        this.titleBar.findViewById(R.id.title_bar_back).setVisibility(View.GONE);
        this.webView = (WebView) findViewById(R.id.webview);
        this.loadPart = (ViewGroup) findViewById(R.id.load_part);
        // The retry button is handled by WebReloadListener.
        loadPart.findViewById(R.id.load_retry).setOnClickListener(new WebReloadListener(this));
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (StartArgeementWebActivity.this.loadFailed) {
                    return;
                }
                StartArgeementWebActivity.this.loadPart.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A failed image or script leaves the page shown; only the page itself fails it.
                if (!request.isForMainFrame()) {
                    return;
                }
                StartArgeementWebActivity.this.loadFailed = true;
                StartArgeementWebActivity.this.loadPart.setVisibility(View.VISIBLE);
                StartArgeementWebActivity.this.loadPart.findViewById(R.id.load_error_item).setVisibility(View.VISIBLE);
                StartArgeementWebActivity.this.loadPart.findViewById(R.id.load_item).setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Each app link is matched whole but ignoring case, so a link with extra text
                // after it falls through to the later checks.
                if ("app://goSelectScreen".equalsIgnoreCase(url)) {
                    Intent i = new Intent(StartArgeementWebActivity.this, StartArgeementWebActivity.class);
                    StringBuilder url2 = new StringBuilder("https://pro.loanportal.example/loan_app/h5/rule/");
                    Handler handler = ApiClient.mainHandler;
                    i.putExtra("url", url2.append("?showDownload=true").toString());
                    // The new instance is started before this one finishes, so only one agreement
                    // page stays on the back stack.
                    StartArgeementWebActivity.this.startActivity(i);
                    StartArgeementWebActivity.this.finish();
                    return true;
                }
                if ("app://goPrivacyScreen".equalsIgnoreCase(url)) {
                    Intent i2 = new Intent(StartArgeementWebActivity.this, StartArgeementWebActivity.class);
                    StringBuilder url3 = new StringBuilder("https://pro.loanportal.example/loan_app/h5/privacy/");
                    Handler handler2 = ApiClient.mainHandler;
                    i2.putExtra("url", url3.append("?showDownload=true").toString());
                    StartArgeementWebActivity.this.startActivity(i2);
                    StartArgeementWebActivity.this.finish();
                    return true;
                }
                if ("app://goHomeScreen".equalsIgnoreCase(url)) {
                    Intent i3 = new Intent(StartArgeementWebActivity.this, StartArgeementWebActivity.class);
                    StringBuilder url4 = new StringBuilder("https://pro.loanportal.example/loan_app/h5/protection/");
                    Handler handler3 = ApiClient.mainHandler;
                    i3.putExtra("url", url4.append("?showDownload=true").toString());
                    StartArgeementWebActivity.this.startActivity(i3);
                    StartArgeementWebActivity.this.finish();
                    return true;
                }
                if ("app://goMainScreen".equalsIgnoreCase(url)) {
                    // Stores false under the key shown in the "first_launch" preferences file,
                    // then closes the screen with no replacement.
                    StartArgeementWebActivity.this.getSharedPreferences("first_launch", MODE_PRIVATE).edit().putBoolean("first_lanuch", false).apply();
                    StartArgeementWebActivity.this.finish();
                    return true;
                }
                // contains() matches these parameters anywhere in the URL. Such links open through
                // ACTION_VIEW in whatever app handles them, and this page stays as it is.
                if (url.contains("protocol_name=risk") || url.contains("protocol_name=rule") || url.contains("protocol_name=privacy") || url.contains("protocol_name=Perlindungan_Konsumen")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    StartArgeementWebActivity.this.startActivity(intent);
                    return true;
                }
                // Every other URL loads inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null title leaves the previous title in place.
                if (title != null) {
                    StartArgeementWebActivity.this.titleBar.setTitle(title);
                }
            }
        });
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.loadFailed = false;
        this.webView.loadUrl(this.pageUrl);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The back key is swallowed so the agreement page cannot be skipped.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super drops both the down and up events, so the back
            // key never reaches the activity.
            return false;
        }
        return super.dispatchKeyEvent(event);
    }
}
