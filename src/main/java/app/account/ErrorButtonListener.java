package app.account;

import android.view.View;

/**
 * For a mistyped code: empties the boxes and selects box 1, so the whole code is entered again.
 */
public final class ErrorButtonListener implements View.OnClickListener {
    public final OtpLoginFragment fragment;

    public ErrorButtonListener(OtpLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.clearOtpBoxes();
        fragment.focusFirstEmptyBox();
    }
}
