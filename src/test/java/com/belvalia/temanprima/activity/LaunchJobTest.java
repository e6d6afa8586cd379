/*
 * Checks the launch screen the launcher opens, what it starts after its delay, and how the risk
 * page handles load errors. launchThroughLauncher resolves the launcher intent, builds that
 * activity and advances the clock: nothing is started at 2.4 seconds, and the screen is finishing
 * by 2.6 seconds. It returns the shadow so each test can read what was started. Whether the risk
 * page follows depends on the "first_lanuch" flag in the first_launch preferences.
 */
package com.belvalia.temanprima.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;

import app.JobTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LaunchJobTest extends JobTest {

    private ShadowActivity launchThroughLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolves the app's own launcher entry through the package manager, so the manifest must
        // name LanuchActivity as the launcher.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, PackageManager.MATCH_ALL);
        assertEquals(LanuchActivity.class.getName(), launcher.activityInfo.name);
        LanuchActivity activity = Robolectric.buildActivity(LanuchActivity.class, main).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // Nothing is started at 2400 ms; 200 ms more reach the point where the screen has started
        // its next screens and is finishing.
        idleFor(2400);
        assertNull(shadow.getNextStartedActivity());
        idleFor(200);
        assertTrue(activity.isFinishing());
        return shadow;
    }

    @Test
    public void firstLaunchOpensMainThenTheRiskPage() {
        ShadowActivity shadow = launchThroughLauncher();
        // The shadow hands back the started activities latest first: the risk page sits on top of main.
        Intent risk = shadow.getNextStartedActivity();
        assertEquals(StartArgeementWebActivity.class.getName(), risk.getComponent().getClassName());
        assertTrue(risk.getStringExtra("url").contains("/risk/"));
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterLaunchOpensMainOnlyWhichShowsTheHomeTab() {
        // commit writes synchronously, so the flag is stored before the launch screen reads it.
        prefs("first_launch").edit().putBoolean("first_lanuch", false).commit();
        ShadowActivity shadow = launchThroughLauncher();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // No risk page follows on a later launch.
        assertNull(shadow.getNextStartedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Loaded home data shows that the home tab's fragment is active.
        waitUntil(() -> main.tab1Fragment.homeData != null);
    }

    /** The page's WebView reports that loading url failed (the page itself or one of its resources), then that the page finished. */
    static void failLoad(WebView web, String url, boolean mainFrame) {
        // Only the URL and the main-frame flag vary; the other answers are fixed values.
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return mainFrame; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
        WebResourceError error = new WebResourceError() {
            // A host lookup failure; the description text is not checked.
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        };
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Calls the client the activity set on the WebView directly, error first and then page
        // finished, the same order a real load would follow.
        client.onReceivedError(web, request, error);
        client.onPageFinished(web, web.getUrl());
    }

    @Test
    public void riskPageStaysShownWhenOnlyAnImageOfItFails() {
        String url = backend.baseUrl() + "/h5/risk/";
        StartArgeementWebActivity page = Robolectric.buildActivity(StartArgeementWebActivity.class,
                new Intent().putExtra("url", url)).setup().get();
        // mainFrame is false: an image of the page failed, not the page itself, and the loading
        // view must still be hidden.
        failLoad(page.webView, url + "logo.png", false);
        assertEquals(View.GONE, page.loadPart.getVisibility());
    }
}
