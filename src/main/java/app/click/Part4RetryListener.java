/*
 * Retry handler for the fourth auth screen: it swaps the load panel's error row for its loading
 * row, then requests the user details again.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.AuthPart4Activity;

/**
 * 重试按钮点击回调
 */
public final class Part4RetryListener implements View.OnClickListener {
    private final AuthPart4Activity activity;

    public Part4RetryListener(AuthPart4Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPartView.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPartView.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        activity.loadUserDetail();
    }
}
