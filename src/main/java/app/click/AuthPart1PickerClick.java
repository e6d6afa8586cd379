package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.AuthPart1Activity;

import app.dialog.OptionPickerDialog;

public final class AuthPart1PickerClick implements View.OnClickListener {
   public final AuthPart1Activity activity;

   public AuthPart1PickerClick(AuthPart1Activity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      AuthPart1Activity authActivity = this.activity;
      // The gender dialog is created once with its listener, then genderOptions are loaded into it
      // again on every click.
      if(authActivity.pickerDialog == null) {
         authActivity.pickerDialog = new OptionPickerDialog(authActivity);
         authActivity.pickerDialog.listener = new AuthPart1PickerListener(authActivity);
      }

      authActivity.pickerDialog.setOptions(authActivity.genderOptions, 0);
      authActivity.pickerDialog.show();
   }
}
