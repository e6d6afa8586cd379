package app.account;

import android.view.View;

/**
 * The overlay above the boxes: a tap selects the first empty box and shows the keyboard.
 */
public final class EditBoxClickListener implements View.OnClickListener {
    public final OtpLoginFragment fragment;

    public EditBoxClickListener(OtpLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.focusFirstEmptyBox();
    }
}
