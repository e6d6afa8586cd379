/*
 * Shows the option dialog for useList on the loan info screen. It is created on the first click
 * with a LoanInfoPickerCallback and kept in usePickerDialog, so later clicks reuse the same dialog
 * with the list reloaded with 0.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.LoanInfoSubmitActivity;

import app.dialog.OptionPickerDialog;

public final class LoanInfoPickerClick implements View.OnClickListener {
   public final LoanInfoSubmitActivity activity;

   public LoanInfoPickerClick(LoanInfoSubmitActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      if(activity.usePickerDialog == null) {
         activity.usePickerDialog = new OptionPickerDialog(activity);
         activity.usePickerDialog.listener = new LoanInfoPickerCallback(activity);
      }

      activity.usePickerDialog.setOptions(activity.useList, 0);
      activity.usePickerDialog.show();
   }
}
