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
      LoanInfoSubmitActivity submitActivity = this.activity;
      // The dialog is built once and reused; later clicks only reload its options from useList.
      if(submitActivity.submitHelper == null) {
         submitActivity.submitHelper = new OptionPickerDialog(submitActivity);
         submitActivity.submitHelper.listener = new LoanInfoPickerCallback(submitActivity);
      }

      submitActivity.submitHelper.setOptions(submitActivity.useList, 0);
      submitActivity.submitHelper.show();
   }
}
