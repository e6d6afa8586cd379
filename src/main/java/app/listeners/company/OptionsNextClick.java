/*
 * Moves from the options screen to CompanyLoanConfirmActivity, passing the option id of the
 * selected amount and the period of the selected period entry.
 */
package app.listeners.company;

import android.content.Intent;
import android.view.View;

import com.belvalia.temanprima.activity.company.CompanyLoanConfirmActivity;
import com.belvalia.temanprima.activity.company.CompanyLoanOptionsActivity;

public final class OptionsNextClick implements View.OnClickListener {
    public final CompanyLoanOptionsActivity activity;

    public OptionsNextClick(CompanyLoanOptionsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, CompanyLoanConfirmActivity.class);
        // The id comes from the amount list and the period from the period list, each looked up by
        // the activity's current index, so both lists must be loaded first.
        intent.putExtra("option_id", activity.amountOptions
                .get(activity.selectedAmountIndex).getOptionId());
        intent.putExtra("option_period", activity.periodOptions
                .get(activity.selectedPeriodIndex).getOptionPeriod());
        activity.startActivity(intent);
    }
}
