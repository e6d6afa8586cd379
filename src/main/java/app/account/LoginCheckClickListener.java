/*
 * Handles a click that needs a logged-in user. A logged-out user is sent to UserLoginActivity. A
 * logged-in user gets a confirm dialog built from dialog_confirm_tip, with listeners on its
 * confirm and cancel buttons, stored in owner.dialog and drawn on a transparent window background.
 */
package app.account;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.UserLoginActivity;

import app.camera.LoginStore;

public final class LoginCheckClickListener implements View.OnClickListener {

    public final HomeFragment owner;

    public LoginCheckClickListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (LoginStore.isLoggedIn()) {
            View dialogView = owner.getLayoutInflater().inflate(R.layout.dialog_confirm_tip, null, false);
            // missingId names the view checked next. It moves on only after the one before is
            // found, so a missing confirm_tv leaves it at R.id.confirm_tv.
            int missingId = R.id.cancel_tv;
            TextView cancelText = dialogView.findViewById(R.id.cancel_tv);
            if (cancelText != null) {
                missingId = R.id.confirm_tv;
                TextView confirmText = dialogView.findViewById(R.id.confirm_tv);
                if (confirmText != null) {
                    missingId = R.id.content_tv;
                    if (dialogView.findViewById(R.id.content_tv) != null) {
                        missingId = R.id.title_tv;
                        if (dialogView.findViewById(R.id.title_tv) != null) {
                            // The root of the inflated layout is cast to LinearLayout.
                            LinearLayout layout = (LinearLayout)dialogView;
                            // Confirm triggers TipConfirmClickListener, which sets loginState and
                            // uploads. Cancel triggers TipCancelClickListener.
                            confirmText.setOnClickListener(new TipConfirmClickListener(owner));
                            cancelText.setOnClickListener(new TipCancelClickListener(owner));
                            owner.dialog = (new AlertDialog.Builder(owner.context)).setView(layout).create();
                            owner.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                            owner.dialog.show();
                            return;
                        }
                    }
                }
            }

            // This is reached only when one of the four views is absent, and the message carries
            // that view's resource name.
            String resourceName = dialogView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            owner.startActivity(new Intent(owner.context, UserLoginActivity.class));
        }

    }
}
