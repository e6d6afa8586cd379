/*
 * Click handler that sets the owning HomeFragment's loginState to 2, calls its uploadDeviceAndApps
 * method, and then closes the fragment's current dialog if one is set.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

/**
 * Bound to the confirm button of the login tip dialog.
 */
public final class TipConfirmClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public TipConfirmClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // loginState is set before the upload call runs.
        owner.loginState = 2;
        owner.uploadDeviceAndApps();
        // The dialog is read only after the upload call returns, so it is whichever dialog is
        // stored at that point.
        Dialog dialog = owner.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
