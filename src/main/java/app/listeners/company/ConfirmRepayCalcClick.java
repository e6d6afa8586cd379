/*
 * Opens RepayProjectCalculationActivity from the loan confirmation screen, passing along the
 * chosen option id and period so the repayment breakdown matches what is being confirmed.
 */
package app.listeners.company;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.company.CompanyLoanConfirmActivity;
import com.belvalia.temanprima.activity.company.RepayProjectCalculationActivity;

public final class ConfirmRepayCalcClick implements View.OnClickListener {
    public final CompanyLoanConfirmActivity activity;

    public ConfirmRepayCalcClick(CompanyLoanConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, RepayProjectCalculationActivity.class);
        // The extra keys "option_id" and "option_period" must match what the target activity
        // reads.
        intent.putExtra("option_id", activity.optionId);
        intent.putExtra("option_period", activity.optionPeriod);
        activity.startActivity(intent);
    }
}
