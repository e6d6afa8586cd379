package app.account;

import android.view.KeyEvent;
import android.view.View;

/**
 * Delete in an OTP box steps back to box 5; selecting it clears that box's digit.
 */
public final class OtpBoxSixKeyListener implements View.OnKeyListener {
    public final OtpLoginFragment fragment;

    public OtpBoxSixKeyListener(OtpLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        fragment.selectOtpBox(fragment.otpBox5);
        return true;
    }
}
