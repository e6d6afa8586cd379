/*
 * Retry for the loan info screen's load failure: it swaps the error item in loadPart for the
 * loading item, then calls loadLoanOptions to fetch the options again.
 */
package app.click;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.LoanInfoSubmitActivity;

public final class LoanInfoRetryClick implements View.OnClickListener {
   public final LoanInfoSubmitActivity activity;

   public LoanInfoRetryClick(LoanInfoSubmitActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
      activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
      activity.loadLoanOptions();
   }
}
