/*
 * Receives the bank chosen in the option picker and shows it by passing the ValueBean to
 * bankPicker.setContent, where BankAccountSubmitClick later reads it through getContent; the
 * position is not used.
 */
package app.click;

import com.belvalia.temanprima.activity.AuthPart5Activity;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

public final class AuthPart5BankPickCallback implements OptionPickerDialog.OptionPickerListener {
   public final AuthPart5Activity activity;

   public AuthPart5BankPickCallback(AuthPart5Activity activity) {
      super();
      this.activity = activity;
   }

   @Override  // app.dialog.OptionPickerDialog$OptionPickerListener
   public final void onOptionPicked(int position, ValueBean value) {
      this.activity.bankPicker.setContent(value);
   }
}
