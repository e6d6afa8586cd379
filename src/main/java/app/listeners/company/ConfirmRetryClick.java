/*
 * Click handler that retries loading the apply page data on CompanyLoanConfirmActivity after a
 * failed load.
 */
package app.listeners.company;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyLoanConfirmActivity;

public final class ConfirmRetryClick implements View.OnClickListener {
    public final CompanyLoanConfirmActivity activity;

    public ConfirmRetryClick(CompanyLoanConfirmActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        // Swapping the error item for the loading item first shows that the retry is under way.
        activity.loadPart.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPart.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        activity.loadApplyPage();
    }
}
