/*
 * Moves from loan option selection to the confirmation screen, passing the selected option's id,
 * its chosen amount as text and a fixed "default" apply_use as extras. A click before any option
 * is chosen does nothing.
 */
package app.click;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.LoanInfoConfirmActivity;
import com.belvalia.temanprima.activity.LoanInfoSubmitActivity;

public final class LoanInfoConfirmClick implements View.OnClickListener {
   public final LoanInfoSubmitActivity activity;

   public LoanInfoConfirmClick(LoanInfoSubmitActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      LoanInfoSubmitActivity.LoanOption option = activity.selectedOption;
      // selectedOption stays null until an option is tapped through LoanOptionSelectClick, so this
      // guards the first state of the screen.
      if(option == null) {
         return;
      }

      Intent intent = new Intent();
      intent.setClass(activity, LoanInfoConfirmActivity.class);
      intent.putExtra("loan_option_id", option.loanOptionId);
      // The amount is sent as a String extra rather than a number, so the confirmation screen has
      // to read it as a string.
      intent.putExtra("apply_amount", String.valueOf(activity.selectedOption.selectedAmount));
      intent.putExtra("apply_use", "default");
      activity.startActivity(intent);
   }
}
