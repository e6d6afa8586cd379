/*
 * Opens the gender option picker on the identity screen. The dialog is created on the first click
 * and kept in pickerDialog with an AuthPart1PickerListener attached; each click reloads
 * genderOptions into it with 0 and shows it.
 */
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
      if(activity.pickerDialog == null) {
         activity.pickerDialog = new OptionPickerDialog(activity);
         activity.pickerDialog.listener = new AuthPart1PickerListener(activity);
      }

      activity.pickerDialog.setOptions(activity.genderOptions, 0);
      activity.pickerDialog.show();
   }
}
