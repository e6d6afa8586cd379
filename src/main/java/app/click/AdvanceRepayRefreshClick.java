/*
 * Reloads the repayment data by calling loadRepayData on the advance-repayment activity it was
 * built with; the clicked view is not read.
 */
package app.click;

import android.view.View;

import com.belvalia.temanprima.activity.AdvanceRepayActivity;

public final class AdvanceRepayRefreshClick implements View.OnClickListener {
   public final AdvanceRepayActivity activity;

   public AdvanceRepayRefreshClick(AdvanceRepayActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.loadRepayData();
   }
}
