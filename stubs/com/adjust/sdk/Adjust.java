// Stand-in for the Adjust SDK, which is not served by any package registry reached here.
// It only lets the app's attribution calls run: nothing is tracked or sent.
package com.adjust.sdk;

/**
 * Every method here has an empty body, unlike the Adjust SDK, which starts tracking, records
 * sessions and sends events.
 */
public class Adjust {
    public static void onCreate(AdjustConfig config) {
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
