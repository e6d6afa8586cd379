package app.account;

import android.view.View;
import android.widget.EditText;

/**
 * Closes the OTP panel and goes back to the phone entry below it; ShowFragmentCallback shows the
 * panel again on the next code request.
 */
public final class CloseButtonListener implements View.OnClickListener {
    public final OtpLoginFragment fragment;

    public CloseButtonListener(OtpLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // All boxes are disabled so no typing reaches the hidden panel.
        fragment.selectOtpBox((EditText) null);
        fragment.getFragmentManager().beginTransaction().hide(fragment).commit();
    }
}
