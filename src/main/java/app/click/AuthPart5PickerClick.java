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
      // The bank dialog is created on the first click and kept in bankPickerDialog; bankOptions are
      // reloaded into it each time.
      if(activity.bankPickerDialog == null) {
         activity.bankPickerDialog = new OptionPickerDialog(activity);
         activity.bankPickerDialog.listener = new AuthPart5BankPickCallback(activity);
      }

      activity.bankPickerDialog.setOptions(activity.bankOptions, 0);
      activity.bankPickerDialog.show();
   }
}
