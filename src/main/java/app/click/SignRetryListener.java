/*
 * Retry handler for the sign screen's load panel: the error row is hidden and the loading row
 * shown before the user detail info is requested again.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.SignActivity;

/**
 * 签名重试按钮
 */
public final class SignRetryListener implements View.OnClickListener {
    private final SignActivity activity;

    public SignRetryListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        activity.loadUserDetailInfo();
    }
}
