package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.AuthPart5Activity;

import app.dialog.OptionPickerDialog;

public final class AuthPart5PickerClick implements View.OnClickListener {
   public final AuthPart5Activity activity;

   public AuthPart5PickerClick(AuthPart5Activity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AuthPart5Activity bankActivity = this.activity;
      // The bank dialog is created on the first click and kept in pendingCall; bankOptions are
      // reloaded into it each time.
      if(bankActivity.pendingCall == null) {
         bankActivity.pendingCall = new OptionPickerDialog(bankActivity);
         bankActivity.pendingCall.listener = new AuthPart5BankPickCallback(bankActivity);
      }

      bankActivity.pendingCall.setOptions(bankActivity.bankOptions, 0);
      bankActivity.pendingCall.show();
   }
}
