/*
 * Receives the item picked from useList in the dialog opened by LoanInfoPickerClick and shows it
 * by passing the ValueBean to pickerItem.setContent; the position is not used.
 */
package app.click;

import com.belvalia.temanprima.activity.LoanInfoSubmitActivity;
import com.belvalia.temanprima.bean.ValueBean;

import app.dialog.OptionPickerDialog;

public final class LoanInfoPickerCallback implements OptionPickerDialog.OptionPickerListener {
   public final LoanInfoSubmitActivity activity;

   public LoanInfoPickerCallback(LoanInfoSubmitActivity activity) {
      super();
      this.activity = activity;
   }

   @Override  // app.dialog.OptionPickerDialog$OptionPickerListener
   public final void onOptionPicked(int position, ValueBean value) {
      this.activity.pickerItem.setContent(value);
   }
}
