/*
 * Retries fetching the company loan options after a failure, reusing LoanOptionsLoadCallback so
 * the same parsing and error handling apply.
 */
package app.listeners.company;

import android.view.View;

import com.cashloan.temanprima.R;
import com.belvalia.temanprima.activity.company.CompanyLoanOptionsActivity;

import app.network.ApiClient;

public final class OptionsRetryClick implements View.OnClickListener {
    public final CompanyLoanOptionsActivity activity;

    public OptionsRetryClick(CompanyLoanOptionsActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.loadPartView.findViewById(R.id.load_error_item).setVisibility(View.GONE);
        activity.loadPartView.findViewById(R.id.load_item).setVisibility(View.VISIBLE);
        // No request body is sent; the reply either refills the options or shows the error item
        // again.
        ApiClient.post("/company/get_company_loan_option", null, new LoanOptionsLoadCallback(activity), false);
    }
}
