/*
 * Toggles the agreement flag on CompanyLoanConfirmActivity and swaps the checkbox image to match;
 * ConfirmSubmitClick reads that flag before sending the loan application.
 */
package app.listeners.company;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyLoanConfirmActivity;

public final class ConfirmAgreeToggleClick implements View.OnClickListener {
    public final CompanyLoanConfirmActivity activity;

    public ConfirmAgreeToggleClick(CompanyLoanConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Flag and image are updated together so the picture tracks the state.
        activity.agreed = !activity.agreed;
        activity.checkbox.setImageResource(
                activity.agreed ? R.drawable.check_icon : R.drawable.uncheck_icon);
    }
}
