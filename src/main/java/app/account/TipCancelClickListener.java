/*
 * Click handler for the owning HomeFragment's dialog. It reads the dialog field at click time, so
 * whichever dialog is stored there when the button is pressed gets closed.
 */
package app.account;

import android.app.Dialog;
import android.view.View;

/**
 * Bound to the cancel button of the confirm tip dialog; it only closes the dialog.
 */
public final class TipCancelClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public TipCancelClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = owner.dialog;
        // A null field means no dialog is set, so the click does nothing.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
