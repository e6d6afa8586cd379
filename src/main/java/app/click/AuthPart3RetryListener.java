/*
 * Retry handler for the auth screen's load panel: it hides the error row, shows the loading row
 * again, then restarts the user detail request, so the spinner is visible while the request runs.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart3Activity;

/**
 * 重试点击点击回调
 */
public final class AuthPart3RetryListener implements View.OnClickListener {
    private final AuthPart3Activity activity;

    public AuthPart3RetryListener(AuthPart3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPartView.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPartView.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        activity.loadUserDetail();
    }
}
