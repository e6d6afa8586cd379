/*
 * One instance is bound to each loan option view. A click moves the selection to this option,
 * restyles the old and new views, and then asks the activity to update the amount seek bar and the
 * amount display.
 */
package app.click;

import android.view.View;
import android.widget.TextView;

import com.belvalia.temanprima.activity.LoanInfoSubmitActivity;

public final class LoanOptionSelectClick implements View.OnClickListener {
   public final LoanInfoSubmitActivity activity;
   public final LoanInfoSubmitActivity.LoanOption option;
   public final TextView optionView;

   public LoanOptionSelectClick(LoanInfoSubmitActivity activity, LoanInfoSubmitActivity.LoanOption option, TextView optionView) {
      super();
      this.activity = activity;
      this.option = option;
      this.optionView = optionView;
   }

   @Override
   public final void onClick(View view) {
      // The previous view is null on the first selection; otherwise it is deselected and set back
      // to the opaque 0xFF2D4457 text colour.
      TextView previousView = activity.selectedView;
      if(previousView != null) {
         previousView.setSelected(false);
         activity.selectedView.setTextColor(0xFF2D4457);
      }

      activity.selectedOption = option;
      activity.selectedView = optionView;
      optionView.setSelected(true);
      // -1 is 0xFFFFFFFF, opaque white, used for the selected option's text.
      activity.selectedView.setTextColor(-1);
      // selectedOption is assigned before these calls, so both updates work from the newly chosen
      // option.
      activity.updateAmountSeekBar();
      activity.updateAmountDisplay();
   }
}
