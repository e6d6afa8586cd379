package app.util;

import android.view.View;
import android.widget.TextView;

import org.json.JSONObject;

/**
 * String helpers for the html-formatted labels, and the one-step start of a request body.
 */
public final class HtmlTextUtils {

    private HtmlTextUtils() {
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Sets the visibility (callers pass their submit overlay and 0 = VISIBLE) and returns a new,
     * empty request body.
     */
    public static JSONObject setVisibilityAndNewJson(View view, int visibility) {
        view.setVisibility(visibility);
        return new JSONObject();
    }

    public static void appendAndSet(StringBuilder builder, String s, TextView textView) {
        textView.setText(builder.append(s).toString());
    }

    public static String appendAndJoin(StringBuilder builder, String s1, String s2) {
        return builder.append(s1).append(s2).toString();
    }
}
